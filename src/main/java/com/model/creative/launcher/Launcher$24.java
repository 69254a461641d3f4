/*
 * Routes a dialog button click by action. Action 0 tidies icons using the checkbox state, and 1
 * opens the suggested app's market URL through the apps view's launcher. Action 2 stores the
 * drawer_open_blank flag and ends the process. Any other value finishes LauncherSetting and
 * dismisses the dialog.
 */
package com.model.creative.launcher;

import android.app.Dialog;
import android.content.Context;
import android.os.Process;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;

import com.model.creative.launcher.dialog.MaterialDialog;
import com.model.creative.launcher.util.AppUtil;
import com.umeng.analytics.MobclickAgent;

import prefs.PrefsHelper;

/**
 * One click listener shared by several dialogs. The action decides how owner and
 * extra are cast, so a mismatched action throws ClassCastException.
 */
final class Launcher$24 implements View.OnClickListener {
    public final int action;
    final KeyEvent.Callback owner;
    final Object extra;

    /**
     * callback is the owner, a Launcher, AppsCustomizePagedView or LauncherSetting. extra is the
     * checkbox, suggestion or dialog that its action needs.
     */
    public Launcher$24(KeyEvent.Callback callback, Object extra, int action) {
        this.action = action;
        this.owner = callback;
        this.extra = extra;
    }

    public final void onClick(View view) {
        switch(this.action) {
            case 0: {
                boolean checked = ((CheckBox)this.extra).isChecked();
                // The checkbox state is read at click time, not when the listener was built.
                Launcher.tidyIcons(((Launcher)this.owner), checked);
                return;
            }
            case 1: {
                AppUtil.gotoGooglePlayByUrl(AppsCustomizePagedView.getLauncher(((AppsCustomizePagedView)this.owner)), ((SuggestAppInfo)this.extra).mMarketUrl);
                return;
            }
            case 2: {
                Context context = (Launcher)this.owner;
                PrefsHelper.getInstance(context).putBoolean(PrefsHelper.getPrefsName(context), "drawer_open_blank", true);
                MobclickAgent.onKillProcess(context.getApplicationContext());
                Process.killProcess(Process.myPid());
                ((MaterialDialog)this.extra).dismiss();
                return;
            }
            default: {
                // Tests the static instance, not owner, but the cast below still needs owner to be
                // a LauncherSetting.
                if(LauncherSetting.getInstance() != null) {
                    ((LauncherSetting)this.owner).finish();
                }

                ((Dialog)this.extra).dismiss();
                return;
            }
        }
    }
}
