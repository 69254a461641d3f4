package com.widgetbox.lib.framewidget;

import android.app.Activity;

/** The frame widget's editor; its close button finishes it. */
public class FrameEditActivity extends Activity {
}
