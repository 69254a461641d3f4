/*
 * Lists the names of the store themes in one category. A background thread fetches and parses the
 * theme config, filters it, and posts the matches to showThemes on the UI thread. showThemes
 * appends each match to themeList and to the adapter in the same order. getView relies on that
 * order to pair row i with themeList.get(i).
 */
package com.welrovan.theme.store;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.welrovan.theme.store.config.ThemeConfigService;

import java.util.ArrayList;
import java.util.List;

import app.task.TaskRunner;
import bean.ThemeBean;
import themeaction.ThemeActionHolder;

/**
 * The store's themes of one category (the "category" extra; all themes without it). A loading
 * dialog shows while they are fetched; after ten seconds the wait is given up. A row opens its theme's page.
 */
public class ThemeEachCategoryActivity extends Activity {
    public static final long TIMEOUT = 10000L;
    public Dialog loadingDialog;
    /**
     * Runs parallel to the adapter's names: the row at a position belongs to the theme at the same
     * index.
     */
    public List<ThemeBean> themeList = new ArrayList<>();
    ListView listView;
    ArrayAdapter<String> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        listView = new ListView(this);
        adapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View row = super.getView(position, convertView, parent);
                // A new ThemeActionHolder is made on every getView, so a recycled row is rebound
                // to the theme now at its position.
                new ThemeActionHolder(row, themeList.get(position));
                return row;
            }
        };
        listView.setAdapter(adapter);
        setContentView(listView);
        // The dialog is indeterminate and cancelable, shows the activity title as its message, and
        // can be closed with back.
        loadingDialog = ProgressDialog.show(this, null, getTitle(), true, true);
        String category = getIntent().getStringExtra("category");
        new Thread(() -> {
            ArrayList<ThemeBean> themes = new ArrayList<>();
            try {
                for (ThemeBean theme : ThemeConfigService.parseThemes(ThemeConfigService.fetchThemeConfig(this))) {
                    // A null category accepts every theme. Otherwise a theme matches on its main
                    // category or its categories list: for "love", a theme with category "cute"
                    // and categories ["love"] still matches.
                    if (category == null || category.equals(theme.category) || theme.categories.contains(category)) {
                        themes.add(theme);
                    }
                }
            } catch (Exception e) {
                // On failure, any matches gathered before the exception, possibly none, are still
                // shown.
                e.printStackTrace();
            }
            runOnUiThread(() -> showThemes(themes));
        }).start();
        listView.postDelayed(new TaskRunner(this, 16), TIMEOUT);
    }

    void showThemes(List<ThemeBean> themes) {
        themeList.addAll(themes);
        for (ThemeBean theme : themes) {
            adapter.add(theme.name);
        }
        // With no results the dialog stays up, for the user to cancel or for the task posted at
        // TIMEOUT.
        if (!themes.isEmpty()) {
            loadingDialog.dismiss();
        }
    }
}
