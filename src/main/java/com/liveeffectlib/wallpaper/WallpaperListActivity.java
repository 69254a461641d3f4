/*
 * Builds a header row with a back button and a title, and puts a vertical list of wallpapers below
 * it. The back button's clicks go to ActionClickListener kind 17, and the title comes from
 * "extra_title". Each WallpaperItem in "extra_wallpaper_items" becomes a ListEntry of type 2 that
 * wraps a WallpaperInfo made from its thumbnail, name and category. The finished EntryList is
 * handed to WallpaperListAdapter.
 */
package com.liveeffectlib.wallpaper;

import android.app.Activity;
import android.os.Bundle;
import android.os.Parcelable;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.actions.ActionClickListener;
import app.data.EntryList;
import app.wallpaper.list.ListEntry;
import app.wallpaper.list.WallpaperInfo;
import app.wallpaper.list.WallpaperListAdapter;

import java.util.ArrayList;

/** A category's live wallpapers ("extra_title", "extra_wallpaper_items": WallpaperItems), with a back button. */
public class WallpaperListActivity extends Activity {
    public static int listType;
    public Button backButton;
    public TextView titleView;
    /** The wallpapers, each its cover and name. */
    public RecyclerView list;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // No orientation is set here, so the row uses LinearLayout's default horizontal
        // orientation and the back button sits to the left of the title.
        LinearLayout root = new LinearLayout(this);
        backButton = new Button(this);
        backButton.setText("<");
        backButton.setOnClickListener(new ActionClickListener(this, 17));
        titleView = new TextView(this);
        titleView.setText(getIntent().getStringExtra("extra_title"));
        root.addView(backButton);
        root.addView(titleView);
        EntryList entries = new EntryList();
        ArrayList<Parcelable> items = getIntent().getParcelableArrayListExtra("extra_wallpaper_items");
        // A missing extra is replaced by an empty list, so the loop does not throw and the page
        // shows only the header.
        for (Parcelable parcelable : items != null ? items : new ArrayList<Parcelable>()) {
            // The cast throws ClassCastException if the list holds any other Parcelable type.
            WallpaperItem item = (WallpaperItem) parcelable;
            entries.entries.add(new ListEntry(2, new WallpaperInfo(item.thumbnail, item.name, null, item.category)));
        }
        list = new RecyclerView(this);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(new WallpaperListAdapter(this, entries));
        LinearLayout page = new LinearLayout(this);
        page.setOrientation(LinearLayout.VERTICAL);
        page.addView(root);
        // A height of 0 with weight 1 gives the list all the height left under the header row.
        page.addView(list, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(page);
    }
}
