package com.model.creative.switchwidget;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

/** Settings of one switch widget, named by the extra "WidgetId". */
public class SettingSwitchActivity extends Activity {
    public long widgetId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        widgetId = getIntent().getLongExtra("WidgetId", getIntent().getIntExtra("WidgetId", -1));
        TextView title = new TextView(this);
        title.setText("Switch widget " + widgetId);
        setContentView(title);
    }
}
