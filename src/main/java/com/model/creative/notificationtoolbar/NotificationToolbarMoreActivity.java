package com.model.creative.notificationtoolbar;

import android.app.Activity;

/** The notification toolbar's "more" screen; host is the activity its close button finishes. */
public class NotificationToolbarMoreActivity extends Activity {
    public final Activity host = this;
}
