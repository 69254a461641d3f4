package com.liveeffectlib;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

/** Settings of the picture effect: the chosen effect (effectIndex) is kept in the preferences. */
public class PictureEffectSettingActivity extends Activity {
    public int effectIndex;
    public TextView effectView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        effectIndex = getSharedPreferences("live_effect", MODE_PRIVATE).getInt("picture_effect_index", 0);
        effectView = new TextView(this);
        setContentView(effectView);
        updateViews();
    }

    /** Keeps effectIndex as the effect to draw. */
    public void applyEffect() {
        getSharedPreferences("live_effect", MODE_PRIVATE).edit().putInt("picture_effect_index", effectIndex).apply();
    }

    public void updateViews() {
        if (effectView != null) {
            effectView.setText(String.valueOf(effectIndex));
        }
    }
}
