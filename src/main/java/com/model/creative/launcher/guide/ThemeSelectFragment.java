package com.model.creative.launcher.guide;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import app.theme.FavoriteManager;
import com.model.creative.launcher.R;

/** The setup guide's theme step: the theme the user picks there is applied by a(fragment), off the main thread. */
public class ThemeSelectFragment extends Fragment {
    public String selectedTheme;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return DataBindingUtil.inflate(inflater, R.layout.theme_select_layout, container, false).getRoot();
    }

    /** Makes the picked theme the launcher's theme; nothing changes while none is picked. */
    public static void a(ThemeSelectFragment fragment) {
        if (fragment.selectedTheme != null) {
            FavoriteManager.saveThemePackage(fragment.requireContext(), fragment.selectedTheme);
        }
    }
}
