package app.mediaui;

import android.service.notification.StatusBarNotification;

import java.util.ArrayList;
import java.util.List;

/**
 * The notifications of one app, shown as one row that can be expanded.
 */
public final class NotificationGroup {
    public final String packageName;
    public final List<StatusBarNotification> items = new ArrayList<>();
    /** The same list as items, under the name the clear action reads. */
    public final List<StatusBarNotification> notifications = items;

    public NotificationGroup(String packageName) {
        this.packageName = packageName;
    }
}
