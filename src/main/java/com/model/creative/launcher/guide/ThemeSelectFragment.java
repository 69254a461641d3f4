/*
 * Builds one row for each theme that ThemeTabActivity.loadLocalThemes returns, showing its name
 * and, when it has one, a preview decoded through FileUtil2.decodeSampledBitmap. A tap stores the
 * row's package in selectedTheme before it posts the work, so that field already holds the choice
 * when the work runs. applySelectedTheme saves whatever selectedTheme holds through
 * FavoriteManager.saveThemePackage.
 */
package com.model.creative.launcher.guide;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import app.screens.BackgroundTask;
import app.theme.FavoriteManager;
import bean.ThemeBean;
import com.model.creative.launcher.R;
import com.model.creative.launcher.databinding.ThemeSelectItemLayoutBinding;
import com.model.creative.launcher.databinding.ThemeSelectLayoutBinding;
import com.welrovan.theme.store.ThemeTabActivity;
import common.FileUtil2;
import tasks.DelayedTask;

/**
 * The themes downloaded to this device to choose from (the Mine screen's first tab): the one tapped is
 * applied by a(fragment), later and off the main thread (BackgroundTask 13, then 9).
 */
public class ThemeSelectFragment extends Fragment {
    /**
     * The package of the last row tapped; null until a row is tapped, and each later tap
     * overwrites it.
     */
    public String selectedTheme;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ThemeSelectLayoutBinding binding = DataBindingUtil.inflate(inflater, R.layout.theme_select_layout, container, false);
        // A single task is made for each created view and shared by every row, so all taps run the
        // same work.
        DelayedTask apply = new DelayedTask() {
            @Override
            public void run() {
                new BackgroundTask(ThemeSelectFragment.this, 9).run();
            }
        };
        for (ThemeBean theme : ThemeTabActivity.loadLocalThemes()) {
            // Passing true attaches each row to themeList as it is inflated; the returned binding
            // is used only to fill in the row.
            ThemeSelectItemLayoutBinding item = DataBindingUtil.inflate(inflater, R.layout.theme_select_item_layout, binding.themeList, true);
            item.themeName.setText(theme.name);
            // A theme without a preview path keeps the layout's default image.
            if (theme.previewPath != null) {
                item.themePreview.setImageBitmap(FileUtil2.decodeSampledBitmap(120, 200, theme.previewPath));
            }
            item.getRoot().setOnClickListener(v -> {
                selectedTheme = theme.packageName;
                v.post(new BackgroundTask(apply, 13));
            });
        }
        return binding.getRoot();
    }

    /** Makes the picked theme the launcher's theme; nothing changes while none is picked. */
    public static void applySelectedTheme(ThemeSelectFragment fragment) {
        if (fragment.selectedTheme != null) {
            FavoriteManager.saveThemePackage(fragment.requireContext(), fragment.selectedTheme);
        }
    }
}
