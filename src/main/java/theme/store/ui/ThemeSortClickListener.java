/*
 * Stores the tapped sort type and closes the dialog. The position must be below the length of
 * sortTypes.
 */
package theme.store.ui;

import android.view.View;
import android.widget.AdapterView;

import androidx.appcompat.app.AlertDialog;

import com.welrovan.theme.store.ThemeTabActivity;

/** A chosen theme sort is kept in "store_pref_file"/"theme_latest_sort" and the dialog closes. */
public class ThemeSortClickListener implements AdapterView.OnItemClickListener {
    private final ThemeTabActivity activity;
    private final int[] sortTypes;
    private final AlertDialog dialog;

    public ThemeSortClickListener(ThemeTabActivity activity, int[] sortTypes, AlertDialog dialog) {
        this.activity = activity;
        this.sortTypes = sortTypes;
        this.dialog = dialog;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Besides getSharedPreferences, nothing on the activity is called. apply() makes the new
        // value readable at once and writes it to disk later.
        activity.getSharedPreferences("store_pref_file", 0).edit().putInt("theme_latest_sort", sortTypes[position]).apply();
        dialog.dismiss();
    }
}
