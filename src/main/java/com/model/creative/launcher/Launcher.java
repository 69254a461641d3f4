package com.model.creative.launcher;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Collections;
import java.util.List;

/**
 * The home screen: the workspace page of the installed apps and the hotseat under it.
 * Only lambdas here: the numbered Launcher$N classes of this package already hold those names.
 */
public class Launcher extends Activity implements View.OnClickListener {

    static final int HOTSEAT_COUNT = 4;

    GridLayout mWorkspace;
    LinearLayout mHotseat;
    private DeviceProfile mDeviceProfile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mDeviceProfile = new DeviceProfile(this);
        setContentView(R.layout.launcher);
        mWorkspace = findViewById(R.id.workspace);
        mHotseat = findViewById(R.id.hotseat);
        mWorkspace.setColumnCount(mDeviceProfile.numColumns);
        bindApps(loadApps());
    }

    /** The launchable activities of the installed apps, sorted by label. */
    List<ResolveInfo> loadApps() {
        PackageManager pm = getPackageManager();
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        List<ResolveInfo> apps = pm.queryIntentActivities(main, 0);
        apps.removeIf(ri -> ri.activityInfo.packageName.equals(getPackageName()));
        Collections.sort(apps, (a, b) -> String.valueOf(a.loadLabel(pm)).compareToIgnoreCase(String.valueOf(b.loadLabel(pm))));
        return apps;
    }

    /** The first apps go to the hotseat, the rest fill the workspace page row by row. */
    void bindApps(List<ResolveInfo> apps) {
        mWorkspace.removeAllViews();
        mHotseat.removeAllViews();
        for (int i = 0; i < apps.size(); i++) {
            boolean hotseat = i < HOTSEAT_COUNT;
            ViewGroup parent = hotseat ? mHotseat : mWorkspace;
            View icon = createIcon(apps.get(i), parent, !hotseat);
            if (hotseat) {
                icon.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
            } else {
                GridLayout.LayoutParams lp = new GridLayout.LayoutParams(
                        GridLayout.spec(GridLayout.UNDEFINED, 1f), GridLayout.spec(GridLayout.UNDEFINED, 1f));
                lp.width = 0;
                icon.setLayoutParams(lp);
            }
            parent.addView(icon);
        }
    }

    private View createIcon(ResolveInfo app, ViewGroup parent, boolean withLabel) {
        PackageManager pm = getPackageManager();
        View view = LayoutInflater.from(this).inflate(R.layout.app_icon, parent, false);
        ((ImageView) view.findViewById(R.id.icon)).setImageDrawable(app.loadIcon(pm));
        TextView label = view.findViewById(R.id.label);
        label.setText(app.loadLabel(pm));
        label.setVisibility(withLabel ? View.VISIBLE : View.GONE);
        view.setTag(new ComponentName(app.activityInfo.packageName, app.activityInfo.name));
        view.setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View v) {
        if (v.getTag() instanceof ComponentName) {
            Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                    .setComponent((ComponentName) v.getTag()).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        }
    }

    public DeviceProfile getDeviceProfile() {
        return mDeviceProfile;
    }

    @Override
    public void onBackPressed() {
        // The home screen stays: back does not leave it.
    }

    // ---- media, folder and live effect hooks (media part) ----

    /** The finger trail layer over the home screen, or null when the effect setting is "none". */
    public com.liveeffectlib.LiveEffectView mLiveEffectView;

    @Override
    protected void onResume() {
        super.onResume();
        applyLiveEffect();
    }

    /** Puts the finger trail chosen in LiveEffectSettingActivity over the home screen, or takes it away. */
    void applyLiveEffect() {
        android.widget.FrameLayout root = findViewById(R.id.launcher);
        if (mLiveEffectView != null) root.removeView(mLiveEffectView);
        mLiveEffectView = null;
        com.liveeffectlib.finger.FingerItem item = com.liveeffectlib.LiveEffectSettingActivity.savedFingerItem(this);
        if (item == null) return;
        mLiveEffectView = new com.liveeffectlib.LiveEffectView(this, item);
        root.addView(mLiveEffectView, new android.widget.FrameLayout.LayoutParams(-1, -1));
    }

    @Override
    public boolean dispatchTouchEvent(android.view.MotionEvent ev) {
        if (mLiveEffectView != null) mLiveEffectView.onEffectTouch(ev);
        return super.dispatchTouchEvent(ev);
    }

    // ---- sidebar and widgets (widgets part) ----

    /** The sidebar of widget cards over the home screen, opened by a swipe from the left edge. */
    public com.model.creative.slidingmenu.lib.SidebarLayoutCustom mSidebar;

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        com.weather.widget.WidgetWeatherActivity.attachLauncher(this);
        mSidebar = new com.model.creative.slidingmenu.lib.SidebarLayoutCustom(this);
        ((android.widget.FrameLayout) findViewById(R.id.launcher)).addView(mSidebar, new android.widget.FrameLayout.LayoutParams(-1, -1));
        mWorkspace.setOnLongClickListener(v -> {
            showWidgetPicker();
            return true;
        });
        for (String id : getSharedPrefs().getString("workspace_widgets", "").split(";")) {
            if (!id.isEmpty()) addWorkspaceWidget(id);
        }
    }

    /** Blurred wallpaper behind the widgets before Android 13. */
    public com.model.creative.launcher.blur.BlurWallpaperProvider mBlurWallpaperProvider = new com.model.creative.launcher.blur.BlurWallpaperProvider(this);

    public android.content.SharedPreferences getSharedPrefs() {
        return getSharedPreferences("launcher_widgets", MODE_PRIVATE);
    }

    /** The search page opens on the recently used apps. */
    public void setRecentAppsToSearchPage() {
        com.example.search.SearchActivity.openOnRecentApps = true;
    }

    /** Lets the user pick a widget to add to the home screen; the choice is kept for the next start. */
    void showWidgetPicker() {
        String[] ids = getResources().getStringArray(R.array.workspace_widget_ids);
        new android.app.AlertDialog.Builder(this)
                .setItems(R.array.workspace_widget_names, (d, which) -> {
                    if (addWorkspaceWidget(ids[which]) != null) {
                        String saved = getSharedPrefs().getString("workspace_widgets", "");
                        getSharedPrefs().edit().putString("workspace_widgets", saved.isEmpty() ? ids[which] : saved + ";" + ids[which]).apply();
                    }
                })
                .show();
    }

    /** Puts the widget with this id in a row of its own at the end of the workspace page. */
    View addWorkspaceWidget(String id) {
        View widget = id.equals("battery") ? new app.widget.BatteryShortcutWidget(this) : null;
        if (widget != null) {
            GridLayout.LayoutParams lp = new GridLayout.LayoutParams(GridLayout.spec(GridLayout.UNDEFINED),
                    GridLayout.spec(0, mWorkspace.getColumnCount(), 1f));
            lp.width = 0;
            mWorkspace.addView(widget, lp);
        }
        return widget;
    }
}
