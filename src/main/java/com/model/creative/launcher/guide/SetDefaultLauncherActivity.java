package com.model.creative.launcher.guide;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Button;

import app.callback.ClickHandler;

/** The guide that asks to make this the default launcher: its button starts the choice and closes. */
public class SetDefaultLauncherActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Button go = new Button(this);
        go.setText(android.R.string.ok);
        go.setOnClickListener(new ClickHandler(this, 5));
        setContentView(go);
    }
}
