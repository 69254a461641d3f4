/*
 * Handles a tap on a row of the live-wallpaper sort dialog. The tapped position indexes sortTypes,
 * so it must be below that array's length. Position 1 stores sortTypes[1], then the wallpaper list
 * is redrawn and the dialog closed.
 */
package theme.store.ui;

import android.view.View;
import android.widget.AdapterView;

import androidx.appcompat.app.AlertDialog;

import com.welrovan.theme.store.LiveWallpaperActivity;

/** A chosen live-wallpaper sort is kept in "store_pref_file"/"live_wallpaper_sort", the list follows it and the dialog closes. */
public class LiveWallpaperClickListener implements AdapterView.OnItemClickListener {
    private final LiveWallpaperActivity activity;
    private final int[] sortTypes;
    private final AlertDialog dialog;

    public LiveWallpaperClickListener(LiveWallpaperActivity activity, int[] sortTypes, AlertDialog dialog) {
        this.activity = activity;
        this.sortTypes = sortTypes;
        this.dialog = dialog;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Mode 0 is MODE_PRIVATE. apply() updates the in-memory preferences at once and the disk
        // later, so showWallpapers on the next line can already read the new sort.
        activity.getSharedPreferences("store_pref_file", 0).edit().putInt("live_wallpaper_sort", sortTypes[position]).apply();
        activity.showWallpapers();
        dialog.dismiss();
    }
}
