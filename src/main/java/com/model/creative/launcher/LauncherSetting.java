package com.model.creative.launcher;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.widget.TextView;

/** The launcher's settings screen; "pref_key" names the setting to show first. */
public class LauncherSetting extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView title = new TextView(this);
        String key = getIntent().getStringExtra("pref_key");
        title.setText(key == null ? getString(R.string.app_name) : key);
        setContentView(title);
    }

    public static void startLauncherSetting(Context context, String prefKey) {
        Intent intent = new Intent(context, LauncherSetting.class).putExtra("pref_key", prefKey);
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /** Explains that the panel needs the draw-over permission and offers its system screen. */
    public static void showDrawOverPermissionDialogTips(Context context) {
        new AlertDialog.Builder(context)
                .setMessage(R.string.draw_over_permission_tips)
                .setPositiveButton(android.R.string.ok, (d, w) -> context.startActivity(new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                        Uri.parse("package:" + context.getPackageName())).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)))
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }
}
