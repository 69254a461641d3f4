package com.model.creative.launcher;

import android.os.Bundle;
import android.preference.PreferenceActivity;

/** The launcher's settings screen (only what the home screen calls is here; the settings part fills it). */
public class LauncherSetting extends PreferenceActivity {

    private static LauncherSetting sInstance;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sInstance = this;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (sInstance == this) {
            sInstance = null;
        }
    }

    /** The settings screen that is open, or null. */
    public static LauncherSetting getInstance() {
        return sInstance;
    }

    // ---- widgets part ----
    /** Opens the settings on the setting with this key. */
    public static void startLauncherSetting(android.content.Context context, String prefKey) {
        android.content.Intent intent = new android.content.Intent(context, LauncherSetting.class).putExtra("pref_key", prefKey);
        if (!(context instanceof android.app.Activity)) intent.addFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /** Explains that the panel needs the draw-over permission and offers its system screen. */
    public static void showDrawOverPermissionDialogTips(android.content.Context context) {
        new android.app.AlertDialog.Builder(context)
                .setMessage(R.string.draw_over_permission_tips)
                .setPositiveButton(android.R.string.ok, (d, w) -> context.startActivity(new android.content.Intent(android.provider.Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                        android.net.Uri.parse("package:" + context.getPackageName())).addFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK)))
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }
}
