package com.model.creative.launcher.guide;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;

import app.callback.ClickHandler;

/** The guide that asks to make this the default launcher: its button starts the choice and closes, its cancel button only closes. */
public class SetDefaultLauncherActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Button go = new Button(this);
        go.setId(android.R.id.button1);
        go.setText(android.R.string.ok);
        go.setOnClickListener(new ClickHandler(this, 5));
        Button close = new Button(this);
        close.setId(android.R.id.closeButton);
        close.setText(android.R.string.cancel);
        close.setOnClickListener(new app.screens.ActionClickListener(this, 5));
        LinearLayout buttons = new LinearLayout(this);
        buttons.addView(go);
        buttons.addView(close);
        setContentView(buttons);
    }
}
