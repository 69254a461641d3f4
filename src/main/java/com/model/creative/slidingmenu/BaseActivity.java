package com.model.creative.slidingmenu;

import android.app.Activity;

import app.callback.DeferredTask;

/** A sidebar screen: on each return to it, the icon colours follow the current wallpapers. */
public class BaseActivity extends Activity {
    @Override
    protected void onResume() {
        super.onResume();
        getWindow().getDecorView().post(new DeferredTask(this, 2));
    }
}
