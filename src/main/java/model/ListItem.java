package model;

import android.graphics.drawable.Drawable;

/** A row of ItemListAdapter and CompactAdapter: its title and icon. */
public class ListItem {

    public CharSequence title;
    public Drawable icon;

    public ListItem(CharSequence title, Drawable icon) {
        this.title = title;
        this.icon = icon;
    }
}
