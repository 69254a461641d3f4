package com.model.creative.widget.clock;

import android.app.Activity;

/** The clock widget's settings; its close button finishes it. */
public class ClockSettingActivity extends Activity {
}
