/*
 * Searches the store's themes or wallpapers by name as the user types, choosing the kind from the
 * "search_type" extra. A background thread loads the list for that kind, then reruns the search on
 * whatever was typed meanwhile. Every text change calls search, which rebuilds searchResults and
 * switches between results and the history and default views. The search key saves the query to a
 * newline-separated list in SharedPreferences, newest first and without duplicates. showHistory
 * turns that list into tappable labels.
 */
package com.welrovan.theme.store;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.welrovan.theme.R;
import com.welrovan.theme.store.config.ThemeConfigService;

import java.util.ArrayList;
import java.util.Locale;

import bean.ThemeBean;
import bean.WallpaperBean;
import databinding.ThemeSearchBinding;
import theme.store.ui.ThemeSearchAdapter;

/**
 * The theme search: the store's themes (or, searching wallpapers, its wallpapers) whose name holds the query, in a grid. Queries searched with
 * the keyboard's search key are kept as recent searches, shown while the query is empty; a tap on one
 * searches it again.
 */
public class ThemeSearchMainActivity extends AppCompatActivity {
    static final String HISTORY = "theme_search_history";
    /** What the store searches: 0 themes, 1 wallpapers (ThemeHelper.startSearch's "search_type"). */
    public static int searchMode;
    private ThemeSearchBinding binding;
    /**
     * Holds ThemeBean and WallpaperBean matches together, themes first.
     */
    public final ArrayList<Object> searchResults = new ArrayList<>();
    /**
     * Starts empty, so a search before loading ends finds nothing instead of failing.
     */
    public ArrayList<ThemeBean> themes = new ArrayList<>();
    public ArrayList<WallpaperBean> wallpapers = new ArrayList<>();
    public ThemeSearchAdapter adapter;

    public ThemeSearchBinding getBinding() {
        return binding;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing or different extra means themes.
        searchMode = "wallpaper".equals(getIntent().getStringExtra("search_type")) ? 1 : 0;
        binding = DataBindingUtil.setContentView(this, R.layout.theme_lib_search_layout);
        adapter = new ThemeSearchAdapter(this);
        binding.resultList.setLayoutManager(adapter.getLayoutManager());
        binding.resultList.addItemDecoration(adapter.getItemAdapter());
        binding.resultList.setAdapter(adapter);
        binding.clearButton.setOnClickListener(new app.screens.ItemClickListener(this, 11));
        binding.searchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each edit reruns the search, so results follow typing; until loading ends, both
                // lists are empty.
                search(s.toString());
            }
        });
        binding.searchInput.setOnEditorActionListener((v, actionId, event) -> {
            // Only the search key saves; returning true consumes the action. The query is trimmed,
            // so " cat " is saved as "cat".
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                saveHistory(v.getText().toString().trim());
                return true;
            }
            return false;
        });
        // The query is empty at start, so this fills the history that search shows.
        showHistory();
        new Thread(() -> {
            ArrayList<ThemeBean> loaded;
            ArrayList<WallpaperBean> loadedWallpapers = new ArrayList<>();
            try {
                // Only the chosen kind is fetched; the other list stays empty, so search matches
                // that kind alone.
                loaded = searchMode == 1 ? new ArrayList<>() : ThemeConfigService.parseThemes(ThemeConfigService.fetchThemeConfig(this));
                if (searchMode == 1) {
                    loadedWallpapers = ThemeConfigService.fetchWallpapers(this);
                }
            } catch (Exception e) {
                // A failed fetch leaves both lists empty, since loadedWallpapers keeps its first
                // empty value.
                loaded = new ArrayList<>();
            }
            // Copied into effectively final locals so the UI lambda can capture them.
            ArrayList<ThemeBean> all = loaded;
            ArrayList<WallpaperBean> allWallpapers = loadedWallpapers;
            runOnUiThread(() -> {
                themes = all;
                wallpapers = allWallpapers;
                // Reruns the search on text typed while loading.
                search(binding.searchInput.getText().toString());
            });
        }).start();
    }

    /** Shows the themes whose name holds the query, ignoring case; an empty query shows the recent searches. */
    public void search(String query) {
        // Trims the query and lowercases it with Locale.ROOT, so matching doesn't depend on the
        // device language: " Cat " becomes "cat" and matches "Black Cat".
        String key = query.trim().toLowerCase(Locale.ROOT);
        searchResults.clear();
        if (!key.isEmpty()) {
            for (ThemeBean theme : themes) {
                // Entries with a null name are skipped.
                if (theme.name != null && theme.name.toLowerCase(Locale.ROOT).contains(key)) {
                    searchResults.add(theme);
                }
            }
            for (WallpaperBean wallpaper : wallpapers) {
                if (wallpaper.name != null && wallpaper.name.toLowerCase(Locale.ROOT).contains(key)) {
                    searchResults.add(wallpaper);
                }
            }
        }
        adapter.notifyDataSetChanged();
        // An empty query hides the clear button and shows the history and default content; a
        // non-empty one does the reverse.
        binding.clearButton.setVisibility(key.isEmpty() ? View.GONE : View.VISIBLE);
        binding.historyLayout.setVisibility(key.isEmpty() ? View.VISIBLE : View.GONE);
        binding.defaultContent.setVisibility(key.isEmpty() ? View.VISIBLE : View.GONE);
    }

    void saveHistory(String query) {
        // Blank queries are not saved.
        if (query.isEmpty()) {
            return;
        }
        SharedPreferences prefs = getSharedPreferences(HISTORY, MODE_PRIVATE);
        String recent = prefs.getString("recent", "");
        StringBuilder kept = new StringBuilder(query);
        // Puts the new query first, then the older ones minus blanks and copies of it. With
        // "dog\ncat" stored and "cat" searched, the result is "cat\ndog". An empty store splits to
        // one blank entry, which is skipped.
        for (String old : recent.split("\n")) {
            if (!old.isEmpty() && !old.equals(query)) {
                kept.append('\n').append(old);
            }
        }
        prefs.edit().putString("recent", kept.toString()).apply();
        showHistory();
    }

    void showHistory() {
        // Cleared first, so each call rebuilds the labels without duplicates.
        binding.historyLayout.removeAllViews();
        for (String query : getSharedPreferences(HISTORY, MODE_PRIVATE).getString("recent", "").split("\n")) {
            if (!query.isEmpty()) {
                TextView label = new TextView(this);
                label.setText(query);
                label.setOnClickListener(new feed.ActionClickListener(2, this, label));
                binding.historyLayout.addView(label);
            }
        }
    }
}
