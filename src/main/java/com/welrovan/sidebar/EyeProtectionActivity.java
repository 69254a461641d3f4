package com.welrovan.sidebar;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;
import android.preference.PreferenceManager;

import com.ixlevia.widget.Switch;

import com.model.creative.launcher.MultiActionDialogClickListener;
import com.model.creative.launcher.R;
import com.model.creative.launcher.util.UIUtil;

/**
 * Eye protection: turns the warm screen filter on or off. The filter is drawn over other apps: without that
 * permission, turning it on asks for it first, and the switch goes back off when the user declines.
 */
public class EyeProtectionActivity extends Activity {
    public static int sOverlayRequestCode = 1208;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.eye_protection);
        Switch filter = new Switch(this, null);
        filter.setContentDescription(getString(R.string.eye_protection_on));
        filter.setChecked(PreferenceManager.getDefaultSharedPreferences(this).getBoolean("eye_protection", false));
        filter.onCheckedChange = checked -> {
            PreferenceManager.getDefaultSharedPreferences(this).edit().putBoolean("eye_protection", checked).apply();
            if (checked && !UIUtil.checkFloatWindowPermission(this)) {
                boolean[] allowed = new boolean[1];
                new AlertDialog.Builder(this).setMessage(R.string.eye_protection_overlay_permission)
                        .setPositiveButton(R.string.setting_allow, new MultiActionDialogClickListener(2, this, allowed))
                        .setNegativeButton(R.string.cancel, null)
                        .setOnDismissListener(dialog -> filter.setChecked(allowed[0])).show();
            }
        };
        int side = (int) (48 * getResources().getDisplayMetrics().density);
        setContentView(filter, new android.view.ViewGroup.LayoutParams(2 * side, side));
    }
}
