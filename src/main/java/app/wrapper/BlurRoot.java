package app.wrapper;

/**
 * Holds the view that a list's rows are drawn over (for the notification list, its
 * NotificationCenterView, whose wallpaper the rows blur).
 */
public final class BlurRoot {
    public final Object target;

    public BlurRoot(Object target) {
        this.target = target;
    }
}
