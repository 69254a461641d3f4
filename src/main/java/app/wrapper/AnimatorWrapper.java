package app.wrapper;

/**
 * Holds the view that a list's rows are drawn over (for the notification list, its
 * NotificationCenterView, whose wallpaper the rows blur).
 */
public final class AnimatorWrapper {
    public final Object target;

    public AnimatorWrapper(Object target) {
        this.target = target;
    }
}
