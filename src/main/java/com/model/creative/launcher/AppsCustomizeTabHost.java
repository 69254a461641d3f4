package com.model.creative.launcher;

import android.app.AlertDialog;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.model.creative.launcher.dialog.MaterialDialog;
import com.model.creative.launcher.setting.data.SettingData;

import java.util.Arrays;

/** The all-apps pages with their tabs; the transition view covers them while they open (MiscJob kind 2 hides it after). */
public class AppsCustomizeTabHost extends FrameLayout {
    View mTransitionView;
    final AppsCustomizePagedView mAppsCustomizePane;
    /** The search box over the apps, shown while the quick keyboard setting is on. */
    final QuickAppSearch mQuickSearch;
    final com.da.config.view.NativeRootView mAdCard;

    public AppsCustomizeTabHost(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        Button sort = new Button(context);
        sort.setText(R.string.setting_apps_sort);
        sort.setOnClickListener(v -> showSortDialog());
        content.addView(sort);
        mQuickSearch = new QuickAppSearch(context, null);
        content.addView(mQuickSearch);
        // The ad SDK's native card over the apps, showing one of the apps it recommends (the drawer's suggestions).
        mAdCard = new com.da.config.view.NativeRootView(context);
        content.addView(mAdCard);
        mAppsCustomizePane = new AppsCustomizePagedView(context, null);
        content.addView(mAppsCustomizePane, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        addView(content, -1, -1);
        mTransitionView = new View(context);
        addView(mTransitionView, -1, -1);
    }

    static View getTransitionView(AppsCustomizeTabHost host) {
        return host.mTransitionView;
    }

    /**
     * Lays the apps out anew from the drawer settings and shows them, in the drawer's colour; the transition view
     * covers the pages until the drawer has opened with the animation its setting names. A drawer with no app offers to restart the launcher (Launcher$24 kind 2).
     */
    void show(boolean animated) {
        Launcher launcher = mAppsCustomizePane.mLauncher;
        setBackgroundColor(SettingData.getDrawerBgColor(launcher));
        mTransitionView.setBackgroundColor(SettingData.getDrawerBgColor(launcher));
        mTransitionView.setVisibility(VISIBLE);
        mQuickSearch.setVisibility(SettingData.getQuickKeyboard(launcher) ? VISIBLE : GONE);
        mAppsCustomizePane.bindApps();
        mAdCard.loadAd();
        setVisibility(VISIBLE);
        String animation = SettingData.getDrawerTransitionAnimation(launcher);
        if (animated && animation.equals("Circle") && isAttachedToWindow()) {
            // Circle opens it as a circle growing from the bottom's middle (its size is the layer's: a first opening is not laid out yet).
            View layer = (View) getParent();
            android.animation.Animator reveal = android.view.ViewAnimationUtils.createCircularReveal(this, layer.getWidth() / 2, layer.getHeight(), 0,
                    (float) Math.hypot(layer.getWidth(), layer.getHeight()));
            reveal.setDuration(250).addListener(new android.animation.AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(android.animation.Animator animator) {
                    new MiscJob(AppsCustomizeTabHost.this, 2).run();
                }
            });
            reveal.start();
        } else if (animated) {
            // The drawer's opening animation setting: Zoom grows it in place, Slide up brings it from the bottom.
            boolean slide = animation.equals("Slide up");
            setAlpha(0f);
            setScaleX(slide ? 1f : 0.9f);
            setScaleY(slide ? 1f : 0.9f);
            setTranslationY(slide ? getResources().getDisplayMetrics().heightPixels / 3f : 0f);
            animate().alpha(1f).scaleX(1f).scaleY(1f).translationY(0f).setDuration(250).withEndAction(new MiscJob(this, 2));
        } else {
            new MiscJob(this, 2).run();
        }
        if (mAppsCustomizePane.getPageCount() == 0) {
            MaterialDialog dialog = new MaterialDialog(launcher);
            dialog.setMessage(launcher.getString(R.string.drawer_blank)).setPositiveButton(R.string.drawer_restart, new Launcher$24(launcher, dialog, 2))
                    .setNegativeButton(launcher.getString(R.string.cancel), new Launcher$10(dialog, 0));
            dialog.show();
        }
    }

    /** The sort choices of the drawer setting: a pick sorts the drawer so; a cancel on the A-Z sort says so (Launcher$26). */
    void showSortDialog() {
        Launcher launcher = mAppsCustomizePane.mLauncher;
        String[] values = getResources().getStringArray(R.array.setting_apps_sort_values);
        int sort = SettingData.getAppsSort(launcher);
        new AlertDialog.Builder(launcher).setSingleChoiceItems(R.array.setting_apps_sorts, Arrays.asList(values).indexOf(String.valueOf(sort)), (dialog, which) -> {
            SettingData.setAppsSort(launcher, Integer.parseInt(values[which]));
            mAppsCustomizePane.bindApps();
            dialog.dismiss();
        }).setOnCancelListener(new Launcher$26(launcher, new boolean[]{sort == 0})).show();
    }
}
