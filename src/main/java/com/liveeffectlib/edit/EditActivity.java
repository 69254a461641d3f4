package com.liveeffectlib.edit;

import android.app.Activity;
import android.os.Bundle;

import app.effect.FingerCatalog;
import com.liveeffectlib.LiveEffectSettingActivity;
import com.liveeffectlib.LiveEffectView;
import com.liveeffectlib.finger.FingerItem;

/** The live-effect editor: a full-screen pad on which the saved finger trail follows each touch. */
public class EditActivity extends Activity {
    public LiveEffectView effectView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FingerItem item = LiveEffectSettingActivity.savedFingerItem(this);
        // With no trail saved the pad starts on the catalog's first entry, "none".
        effectView = new LiveEffectView(this, item != null ? item : (FingerItem) FingerCatalog.buildFingerItems().get(0));
        effectView.setOnTouchListener((v, event) -> {
            effectView.onEffectTouch(event);
            return true;
        });
        setContentView(effectView);
    }
}
