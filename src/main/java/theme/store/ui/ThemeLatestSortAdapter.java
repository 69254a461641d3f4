/*
 * Backs a single-choice sort list. Each row pairs names[i] with sortTypes[i], and a row is checked
 * when its type equals selected.
 */
package theme.store.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckedTextView;

/** The choices of a sort dialog, the current one checked. */
public class ThemeLatestSortAdapter extends BaseAdapter {
    private final Context context;
    private final int[] sortTypes;
    private final int selected;
    private final String[] names;

    public ThemeLatestSortAdapter(Context context, int[] sortTypes, int selected, String[] names) {
        this.context = context;
        this.sortTypes = sortTypes;
        this.selected = selected;
        this.names = names;
    }

    @Override
    public int getCount() {
        // Taking the shorter length keeps every position valid in both arrays.
        return Math.min(sortTypes.length, names.length);
    }

    @Override
    public Object getItem(int position) {
        return names[position];
    }

    @Override
    public long getItemId(int position) {
        // The row id is the sort type itself, so an item click's id argument carries it.
        return sortTypes[position];
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses a row only as a CheckedTextView; this adapter creates no other kind of row.
        CheckedTextView view = convertView != null ? (CheckedTextView) convertView
                : (CheckedTextView) View.inflate(context, android.R.layout.simple_list_item_single_choice, null);
        view.setText(names[position]);
        // If no type equals selected, no row is checked. Duplicate types would check several rows.
        view.setChecked(sortTypes[position] == selected);
        return view;
    }
}
