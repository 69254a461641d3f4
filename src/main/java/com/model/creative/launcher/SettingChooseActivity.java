/*
 * Lists the choices from R.array.setting_choices; a tap starts the matching settings screen, sets
 * a result and finishes.
 */
package com.model.creative.launcher;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.widget.ArrayAdapter;
import android.widget.ListView;

/** Asks which settings to open: the launcher's own or the system's; its result goes back to the Launcher (616). */
public class SettingChooseActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ListView list = ((com.model.creative.launcher.databinding.ActivitySettingChooseBinding)
                androidx.databinding.DataBindingUtil.setContentView(this, R.layout.activity_setting_choose)).list;
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, getResources().getStringArray(R.array.setting_choices)));
        list.setOnItemClickListener((parent, view, position, id) -> {
            // Position 0 opens the launcher's settings class by name; every other position opens
            // the system settings.
            Intent intent = position == 0 ? new Intent().setClassName(this, "com.model.creative.launcher.LauncherSetting")
                    : new Intent(Settings.ACTION_SETTINGS);
            // If starting fails with a runtime exception, such as no activity for the intent, the
            // result is RESULT_CANCELED; either way the chooser finishes.
            try {
                startActivity(intent);
                setResult(RESULT_OK);
            } catch (RuntimeException e) {
                setResult(RESULT_CANCELED);
            }
            finish();
        });
    }
}
