package com.model.creative.notificationtoolbar;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.Button;
import android.widget.FrameLayout;

import app.mediaui.NotificationListView;
import app.screens.ActionClickListener2;

import com.model.creative.launcher.R;

/**
 * The notification toolbar's "more" screen: the notifications with those of one app grouped, where a group is
 * selected by its app icon and cleared; host is the activity its close button finishes.
 */
public class NotificationToolbarMoreActivity extends Activity {
    public final Activity host = this;
    public NotificationCenterView centerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        centerView = new NotificationCenterView(this, true);
        centerView.adapter.clickListener = sbn -> {
            NotificationListView.openNotification(sbn);
            finish();
        };
        centerView.setShowing(true);
        Button close = new Button(this);
        close.setText(R.string.close);
        close.setOnClickListener(new ActionClickListener2(this, 11));
        centerView.addView(close, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.END));
        setContentView(centerView);
    }
}
