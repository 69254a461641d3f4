package com.midelor.launcherguide;

import android.app.Activity;
import android.os.Bundle;

import app.callback.UiTask;

/** Brings the launcher's task to the front, then closes itself. */
public class BringToFrontActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().getDecorView().post(new UiTask(this, 8));
    }
}
