package com.model.creative.widget.freestyle;

import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.model.creative.launcher.Launcher;
import com.model.creative.launcher.LauncherAppState;
import com.model.creative.widget.freestyle.util.FreeStyleAppInfo;
import com.welrovan.select.activities.SelectAppsActivity;

import java.util.ArrayList;

import common.FileUtil2;
import freestyle.AppPickerHolder;

/**
 * The free-style widget on the home screen: an icon for each app chosen in its settings (FreeStyleSettingActivity,
 * which keeps them under the widget's id). A tap on an icon starts its app; a tap on the empty widget picks its apps
 * (AppPickerHolder mode 1, answered to the launcher).
 */
public class FreeStyleWidget extends LinearLayout {
    public final int widgetId;
    public final ArrayList<FreeStyleAppInfo> apps = new ArrayList<>();

    public FreeStyleWidget(Launcher launcher, int widgetId) {
        super(launcher);
        this.widgetId = widgetId;
        setGravity(Gravity.CENTER);
        refresh();
    }

    /** Shows the saved apps, or a "+" while there are none. */
    public void refresh() {
        removeAllViews();
        apps.clear();
        apps.addAll(FileUtil2.loadFreeStyleApps(getContext(), widgetId));
        AppPickerHolder holder = new AppPickerHolder(1, apps, getContext(), Launcher.REQUEST_FREE_STYLE, this);
        for (FreeStyleAppInfo app : apps) {
            ComponentName component = ComponentName.unflattenFromString(app.appId);
            ImageView icon = new ImageView(getContext());
            icon.setTag(component);
            icon.setImageDrawable(LauncherAppState.getInstance(getContext()).getIconCache().getIcon(new Intent().setComponent(component)));
            holder.attach(icon);
            addView(icon, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        if (apps.isEmpty()) {
            TextView add = new TextView(getContext());
            add.setText("+");
            add.setTextSize(32);
            add.setTextColor(Color.WHITE);
            add.setGravity(Gravity.CENTER);
            holder.attach(add);
            addView(add, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
    }

    /** The answer of its settings or of the app picker (null when cancelled): the picked apps are kept, and shown. */
    public void onAppsPicked(Intent data) {
        ArrayList<String> picked = data == null ? null : data.getStringArrayListExtra(SelectAppsActivity.EXTRA_SELECTED);
        if (picked != null) {
            ArrayList<FreeStyleAppInfo> chosen = new ArrayList<>();
            for (String app : picked) {
                chosen.add(new FreeStyleAppInfo(app));
            }
            FileUtil2.saveFreeStyleApps(getContext(), widgetId, chosen);
        }
        refresh();
    }
}
