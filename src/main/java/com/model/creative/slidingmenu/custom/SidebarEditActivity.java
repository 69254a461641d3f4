/*
 * Loads the saved card ids and splits them into the selected ids and the remaining known ids. Both
 * lists go to two RecyclerView adapters, which are given this activity. Only the selected list is
 * watched. Its full-change and removal notifications call save, which joins selectedItems with
 * semicolons into the same preference that getConfig reads.
 */
package com.model.creative.slidingmenu.custom;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.model.creative.launcher.R;

import java.util.ArrayList;

import app.frame.AvailableWidgetsAdapter;
import app.frame.DividerDecoration;
import app.frame.SelectedWidgetsAdapter;

/**
 * Edits the sidebar's cards: the selected ones, in order, and those that can be added. Every change
 * is saved to sidebar_pref_name/sidebar_list_cfg as a ";"-separated list.
 */
public class SidebarEditActivity extends com.model.creative.slidingmenu.BaseActivity {
    public static int logTag;
    public static final String PREF_NAME = "sidebar_pref_name";
    public static final String PREF_KEY = "sidebar_list_cfg";

    /**
     * The order of this list is the order that save writes.
     */
    public final ArrayList<String> selectedItems = new ArrayList<>();
    public final ArrayList<String> availableItems = new ArrayList<>();
    public boolean nightMode;
    public SelectedWidgetsAdapter selectedAdapter;
    public AvailableWidgetsAdapter availableAdapter;

    /** The saved card list, or the default one. */
    public static String getConfig(Context context) {
        return context.getSharedPreferences(PREF_NAME, MODE_PRIVATE)
                .getString(PREF_KEY, context.getString(R.string.settings_sidebar_summary));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sidebar_edit);
        findViewById(R.id.sidebar_edit_close).setOnClickListener(new app.actions.DispatchClickListener(this, 3));
        // True only when the night bits equal NIGHT_YES; NIGHT_NO and NIGHT_UNDEFINED give false.
        nightMode = (getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES;
        // Pieces are split on semicolons and empty ones are skipped, so "a;;b;" gives [a, b].
        // Duplicate ids are kept twice.
        for (String id : getConfig(this).split(";")) {
            if (!TextUtils.isEmpty(id)) selectedItems.add(id);
        }
        for (String id : getResources().getStringArray(R.array.sidebar_card_ids)) {
            // Each known id that is not selected is offered. A saved id missing from the resource
            // array stays selected but never shows as available.
            if (!selectedItems.contains(id)) availableItems.add(id);
        }
        selectedAdapter = new SelectedWidgetsAdapter(this);
        availableAdapter = new AvailableWidgetsAdapter(this);
        RecyclerView selected = findViewById(R.id.sidebar_selected_list);
        selected.setLayoutManager(new LinearLayoutManager(this));
        selected.addItemDecoration(new DividerDecoration(this));
        selected.setAdapter(selectedAdapter);
        // Only this adapter's notifications save; changes announced by the available list's
        // adapter never do.
        selectedAdapter.registerAdapterDataObserver(new SaveOnChange());
        RecyclerView available = findViewById(R.id.sidebar_available_list);
        available.setLayoutManager(new LinearLayoutManager(this));
        available.addItemDecoration(new DividerDecoration(this));
        available.setAdapter(availableAdapter);
    }

    /** Writes the selected cards, in order. */
    public void save() {
        // apply() changes the in-memory preferences at once and writes to disk in the background,
        // so a following getConfig already sees the new list.
        getSharedPreferences(PREF_NAME, MODE_PRIVATE).edit().putString(PREF_KEY, TextUtils.join(";", selectedItems)).apply();
    }

    /** Saves when a card leaves the selected list. */
    final class SaveOnChange extends RecyclerView.AdapterDataObserver {
        @Override
        public void onChanged() {
            // A full refresh of the selected list, such as notifyDataSetChanged, rewrites the
            // whole saved list.
            save();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            save();
        }
    }
}
