package com.model.creative.launcher;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.model.creative.launcher.setting.data.SettingData;

/**
 * The app-library page laid over the home screen (gesture action 17, the OS14 style's swipe up): the apps as the
 * drawer lays them out, under a strip whose tap closes it (ItemClickListener 3).
 */
public class OSAppLibraryLayout extends FrameLayout {
    final AppsCustomizePagedView mApps;

    public OSAppLibraryLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mApps = new AppsCustomizePagedView(context, attrs);
        addView(mApps, -1, -1);
        setPadding(0, (int) (48 * getResources().getDisplayMetrics().density), 0, 0);
        setOnClickListener(new app.screens.ItemClickListener(this, 3));
    }

    void show() {
        setBackgroundColor(SettingData.getDrawerBgColor(getContext()));
        mApps.bindApps();
        setVisibility(View.VISIBLE);
    }

    public static void handleClick(OSAppLibraryLayout layout) {
        layout.setVisibility(View.GONE);
    }

    /** Lays the page out again after the apps changed (MiscJob kind 11). */
    public static void refreshLayout(OSAppLibraryLayout layout) {
        layout.requestLayout();
        layout.invalidate();
    }
}
