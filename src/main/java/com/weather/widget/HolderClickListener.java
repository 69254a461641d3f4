package com.weather.widget;

import android.service.notification.StatusBarNotification;
import android.view.View;

import app.mediaui.NotificationHolder;

/**
 * Click listener of a list row; kind 18 is a notification row of the notification center, whose
 * tap opens that notification.
 */
public final class HolderClickListener implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public HolderClickListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        if (kind == 18) {
            NotificationHolder holder = (NotificationHolder) target;
            int pos = holder.getAdapterPosition();
            // Row 0 is the music card; rows 1..n are the notifications.
            if (pos >= 1 && pos <= holder.adapter.notifications.size() && holder.adapter.clickListener != null) {
                StatusBarNotification sbn = holder.adapter.notifications.get(pos - 1);
                holder.adapter.clickListener.onNotificationClick(sbn);
            }
        }
    }
}
