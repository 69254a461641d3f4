package com.welrovan.sidebar;

import android.app.Activity;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.widget.Switch;

import com.model.creative.launcher.R;

/** Eye protection: turns the warm screen filter on or off. */
public class EyeProtectionActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.eye_protection);
        Switch filter = new Switch(this);
        filter.setText(R.string.eye_protection_on);
        filter.setChecked(PreferenceManager.getDefaultSharedPreferences(this).getBoolean("eye_protection", false));
        filter.setOnCheckedChangeListener((button, checked) ->
                PreferenceManager.getDefaultSharedPreferences(this).edit().putBoolean("eye_protection", checked).apply());
        setContentView(filter);
    }
}
