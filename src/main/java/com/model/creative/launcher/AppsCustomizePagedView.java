/*
 * Builds the drawer's pages of app icons and tilts a page into view as it is reached. bindApps
 * takes the model's shown apps, orders them by the sort setting, appends the suggested apps, and
 * deals all the icons across new CellLayout pages of rows by columns cells. onPageChanged runs on
 * each page change and rotates the current page only when the vertical scrolling setting is on.
 * Both methods read the Launcher taken from the context, so bindApps needs the view built with a
 * Launcher context.
 */
package com.model.creative.launcher;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.model.creative.draggablegridviewpager.DraggableGridViewPagerTestActivity;
import com.model.creative.launcher.data.DrawerResortManager;
import com.model.creative.launcher.setting.data.SettingData;

import java.util.ArrayList;
import java.util.Comparator;

import recommend.RecommendApp;
import recommend.RecommendManager;

/** The All Apps pages. */
public class AppsCustomizePagedView extends PagedView {

    Launcher mLauncher;

    public AppsCustomizePagedView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // With any other context mLauncher stays null, and bindApps then fails on its first use of
        // it.
        if (context instanceof Launcher) {
            mLauncher = (Launcher) context;
        }
    }

    static Launcher getLauncher(AppsCustomizePagedView view) {
        return view.mLauncher;
    }

    /**
     * Lays the installed apps (all but this launcher) out rows by columns a page, as the drawer settings say: sorted
     * A-Z, in the custom order (3), or most started first (5); then the suggested apps (BackgroundTask kind 7 reads the
     * stored list first), whose tap opens their store page. Hidden apps are left out; the icons take the drawer's icon scale.
     */
    void bindApps() {
        // Clearing every page first makes each call a full rebuild, so a second call after a sort
        // change does not add icons twice.
        removeAllViews();
        ArrayList<AppInfo> apps = new ArrayList<>();
        LauncherModel model = LauncherAppState.getInstance(mLauncher).getModel();
        for (AppInfo app : model.mBgAllAppsList.shownApps(mLauncher)) {
            if (!app.componentName.getPackageName().equals(mLauncher.getPackageName())) {
                apps.add(app);
            }
        }
        // The A-Z sort always runs first, and List.sort is stable, so the custom and most-started
        // orders keep apps that tie in A-Z order.
        apps.sort(LauncherModel.getAppNameComparator());
        int sort = SettingData.getAppsSort(mLauncher);
        if (sort == 3) {
            DrawerResortManager order = DrawerResortManager.getInstance(mLauncher);
            apps.sort(Comparator.comparingInt(app -> DraggableGridViewPagerTestActivity.order(order, app.componentName.flattenToString())));
        } else if (sort == 5) {
            SharedPreferences starts = mLauncher.getSharedPreferences(Launcher.APP_STARTS, 0);
            // The negated count gives a descending order: an app started 12 times comes before one
            // started 3 times, and apps never started count 0 and go last.
            apps.sort(Comparator.comparingInt(app -> -starts.getInt(app.componentName.flattenToString(), 0)));
        }
        ArrayList<BubbleTextView> icons = new ArrayList<>();
        for (AppInfo app : apps) {
            BubbleTextView icon = new BubbleTextView(mLauncher);
            icon.applyFromShortcutInfo(new ShortcutInfo(app), Launcher.getIconCache(mLauncher));
            icon.setOnClickListener(mLauncher);
            icon.setOnLongClickListener(view -> mLauncher.mDragLayer.armDragFromAllApps(this, view));
            icons.add(icon);
        }
        // This runs on the calling thread and finishes before the suggested list below is read.
        new app.screens.BackgroundTask(mLauncher, 7).run();
        synchronized (RecommendManager.recommendList) {
            for (RecommendApp app : RecommendManager.recommendList) {
                SuggestAppInfo info = new SuggestAppInfo();
                info.title = app.appName;
                // With an empty click address the link falls back to the store page of the app's
                // package.
                info.mMarketUrl = TextUtils.isEmpty(app.clickUrl) ? "https://play.google.com/store/apps/details?id=" + app.pkgName : app.clickUrl;
                BubbleTextView icon = new BubbleTextView(mLauncher);
                // An empty ShortcutInfo gives the icon its base look; the title and the tag come
                // from the suggestion right after.
                icon.applyFromShortcutInfo(new ShortcutInfo(), Launcher.getIconCache(mLauncher));
                icon.setText(info.title);
                icon.setTag(info);
                icon.setOnClickListener(new Launcher$24(this, info, 1));
                icons.add(icon);
            }
        }
        // The drawer's icon size setting, for the orientation shown.
        float scale = getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE
                ? SettingData.getDrawerIconScaleLand(mLauncher) : SettingData.getDrawerIconScalePort(mLauncher);
        int rows = SettingData.getDrawerGridRow(mLauncher);
        int columns = SettingData.getDrawerGridColumn(mLauncher);
        for (int i = 0; i < icons.size(); i++) {
            // A page starts at every multiple of rows times columns: with 4 rows and 5 columns,
            // icons 0, 20 and 40 each open a new page.
            if (i % (rows * columns) == 0) {
                CellLayout page = new CellLayout(mLauncher);
                page.setGridSize(columns, rows);
                addView(page);
            }
            // Icon i goes to column i % columns and row (i % cells) / columns: with 5 columns and
            // 20 cells a page, icon 27 lands on page 1, column 2, row 1.
            BubbleTextView icon = icons.get(i);
            // The size is 48dp times the drawer scale: at density 2 and scale 1.25 that is 120
            // pixels.
            icon.setIcon(icon.getIcon(), (int) (48 * getResources().getDisplayMetrics().density * scale));
            icon.setTextColor(SettingData.getDrawerIconLabelColor(mLauncher));
            if (SettingData.getDrawerDisplayLabelAsTwoLines(mLauncher)) {
                icon.setSingleLine(false);
                icon.setMaxLines(2);
            }
            ((CellLayout) getPageAt(getPageCount() - 1)).addViewToCellLayout(icon, -1, -1,
                    new CellLayout.LayoutParams(i % columns, i % (rows * columns) / columns, 1, 1), true);
        }
        // A rebuild always shows the first page again.
        mCurrentPage = 0;
        scrollTo(0, 0);
    }

    /** The scrolling setting: with "Rotate up" or "Rotate down" the page scrolled to turns in from that side. */
    @Override
    void onPageChanged() {
        String effect = SettingData.getDrawerOrientation(getContext());
        View page = getPageAt(mCurrentPage);
        if (page == null || !SettingData.getIsVerticalOrientation(getContext())) {
            return;
        }
        // Both rotate-up effects count as up; any other effect turns the page in from the top.
        boolean up = effect.equals(getContext().getString(R.string.rotate_up)) || effect.equals(getContext().getString(R.string.rotate_up_based_on_desktop));
        page.setPivotX(page.getWidth() / 2f);
        // An up turn pivots on the bottom edge and a down turn on the top edge; each starts 15
        // degrees off and settles at 0 over 300 ms.
        page.setPivotY(up ? page.getHeight() : 0);
        page.setRotation(up ? -15 : 15);
        page.animate().rotation(0).setDuration(300);
    }
}
