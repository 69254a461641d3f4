package com.model.creative.launcher.locker;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.widget.Button;
import android.widget.GridLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.model.creative.launcher.R;

/**
 * Lets the user choose the pattern that unlocks the hidden apps: the dots of a 3x3 grid are tapped in
 * order, and a pattern of at least MIN_DOTS dots is saved as pref_common_change_unlock_pattern (the
 * value SettingData.getCommonChangeUnlockPattern reads). The request code tells the caller which
 * lock set-up asked for it.
 */
public class ChooseLockPattern extends Activity {
    static final int MIN_DOTS = 4;
    static final String PREF_UNLOCK_PATTERN = "pref_common_change_unlock_pattern";
    public static final String EXTRA_VERIFY = "verify";

    final StringBuilder pattern = new StringBuilder();
    TextView hint;

    public static void startChooseLockActivity(Activity activity, int requestCode) {
        activity.startActivityForResult(new Intent(activity, ChooseLockPattern.class), requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        hint = new TextView(this);
        hint.setText(R.string.lock_pattern_draw);
        root.addView(hint);
        GridLayout dots = new GridLayout(this);
        dots.setColumnCount(3);
        for (int i = 1; i <= 9; i++) {
            Button dot = new Button(this);
            dot.setText(String.valueOf(i));
            int number = i;
            dot.setOnClickListener(v -> {
                if (pattern.indexOf(String.valueOf(number)) < 0) {
                    pattern.append(number);
                    v.setEnabled(false);
                }
            });
            dots.addView(dot);
        }
        root.addView(dots);
        Button done = new Button(this);
        done.setId(R.id.lock_pattern_done);
        done.setText(android.R.string.ok);
        done.setOnClickListener(v -> save());
        root.addView(done);
        setContentView(root);
    }

    /**
     * Saves the pattern and closes; a pattern with too few dots is refused. Asked to verify (EXTRA_VERIFY, to unlock
     * the hidden apps), it closes with RESULT_OK only on the saved pattern, and starts over on another.
     */
    void save() {
        boolean verify = getIntent().getBooleanExtra(EXTRA_VERIFY, false);
        if (verify && !pattern.toString().equals(PreferenceManager.getDefaultSharedPreferences(this).getString(PREF_UNLOCK_PATTERN, ""))) {
            recreate();
            return;
        }
        if (!verify && pattern.length() < MIN_DOTS) {
            hint.setText(R.string.lock_pattern_too_short);
            return;
        }
        if (!verify) {
            PreferenceManager.getDefaultSharedPreferences(this).edit().putString(PREF_UNLOCK_PATTERN, pattern.toString()).apply();
        }
        setResult(RESULT_OK);
        finish();
    }
}
