package com.model.creative.launcher;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Scans the children of one page's shortcut container and attaches first-run tips to that page's
 * CellLayout. The add-icon tip goes over the shortcut whose intent data has scheme
 * com.model.creative.launcher and host add_app_icon. The toolbox tip goes under the item whose
 * title matches a string resource. Each tip view is kept on the Launcher, inflated only once and
 * added only while it has no parent, and a preference then records that it was shown. The two
 * boolean flags switch each tip on.
 */
final class WorkspaceTipsRunnable implements Runnable {
    final CellLayout layoutParent;
    final Launcher launcher;
    final ViewGroup shortcutAndWidgetContainer;
    final boolean addIconTip;
    final boolean finalToolboxTip;

    public WorkspaceTipsRunnable(Launcher launcher, ShortcutAndWidgetContainer shortcutAndWidgetContainer, boolean addIconTip, CellLayout layoutParent, boolean finalToolboxTip) {
        this.launcher = launcher;
        this.shortcutAndWidgetContainer = shortcutAndWidgetContainer;
        this.addIconTip = addIconTip;
        this.layoutParent = layoutParent;
        this.finalToolboxTip = finalToolboxTip;
    }

    public final void run() {
        ViewGroup container = this.shortcutAndWidgetContainer;
        int childCount = container.getChildCount();
        for(int i = 0; i < childCount; ++i) {
            View child = container.getChildAt(i);
            Object tag = child.getTag();
            Launcher launcher = this.launcher;
            // A ShortcutInfo tag never reaches the toolbox branch while addIconTip is set, even if
            // finalToolboxTip is set too.
            if((tag instanceof ShortcutInfo) && this.addIconTip) {
                // Shows a tip above the "add app icon" shortcut.
                ShortcutInfo info = (ShortcutInfo)tag;
                Intent intent = info.intent;
                if(intent != null && intent.getData() != null) {
                    Uri data = info.intent.getData();
                    String host = data.getHost();
                    String scheme = data.getScheme();
                    if(host != null && scheme != null) {
                        // Scheme and host are both lower-cased before comparing, so the match
                        // ignores case.
                        String lowerScheme = scheme.toLowerCase();
                        BitmapDrawable backgroundIconBelow = Launcher.sBackgroundIconBelow;
                        if(TextUtils.equals(lowerScheme, "com.model.creative.launcher") && TextUtils.equals(host.toLowerCase(), "add_app_icon")) {
                            if(Launcher.getAddIconTipView(launcher) == null) {
                                Launcher.setAddIconTipView(launcher, LayoutInflater.from(launcher).inflate(2131558589, null));
                            }

                            // The listener is set again on every run and gets this runnable,
                            // through which the click handler reaches the launcher's tip view.
                            Launcher.getAddIconTipView(launcher).setOnClickListener(new Launcher$3$1(this, 0));
                            // A tip that already has a parent is not added again, so repeated runs
                            // do not duplicate it.
                            if(Launcher.getAddIconTipView(launcher).getParent() == null) {
                                View tipView = Launcher.getAddIconTipView(launcher);
                                // The tip spans 3 by 2 cells, starting one row above the shortcut, and
                                // stays on the page. For a shortcut at (1,3) or (2,3) of 4 columns it
                                // covers columns 1 to 3, rows 2 to 3.
                                CellLayout.LayoutParams params = new CellLayout.LayoutParams(Math.max(0, Math.min(info.cellX, this.layoutParent.getCountX() - 3)), Math.max(0, info.cellY - 1), 3, 2);
                                this.layoutParent.addViewToCellLayout(tipView, -1, -1, params, false);
                                // apply() saves the preference in the background without blocking
                                // this UI work.
                                Launcher.getPrefs(launcher).edit().putBoolean("first_show_add_icon_tip", false).apply();
                            }
                        }
                    }
                }
            }
            else if((tag instanceof ItemInfo) && this.finalToolboxTip) {
                // Shows a tip below the toolbox item.
                ItemInfo info = (ItemInfo)tag;
                // The title is compared with a localized string resource, so the match follows the
                // device's language.
                if(TextUtils.equals(launcher.getResources().getString(2131953604), info.title)) {
                    if(Launcher.getToolboxTipView(launcher) == null) {
                        Launcher.setToolboxTipView(launcher, LayoutInflater.from(launcher).inflate(2131558590, null));
                    }

                    // The click handler receives the toolbox's own child view along with this
                    // runnable.
                    Launcher.getToolboxTipView(launcher).setOnClickListener(new Launcher$112(this, child, 1));
                    if(Launcher.getToolboxTipView(launcher).getParent() == null) {
                        View tipView = Launcher.getToolboxTipView(launcher);
                        // Spans 3 by 1 cells in the row below the item and ends at the item's
                        // column. An item at cellX 3 gives columns 1 to 3, while at cellX 0 or 1
                        // the tip starts at column 0.
                        CellLayout.LayoutParams params = new CellLayout.LayoutParams(Math.max(0, info.cellX - 2), info.cellY + 1, 3, 1);
                        this.layoutParent.addViewToCellLayout(tipView, -1, 2131362348, params, false);
                        Launcher.getPrefs(launcher).edit().putBoolean("first_show_toolbox_tip", false).apply();
                    }
                }
            }
        }
    }
}
