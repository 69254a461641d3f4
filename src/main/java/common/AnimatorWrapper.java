package common;

/** Hands the search page to a task that runs later (UiTaskRunnable kind 21). */
public final class AnimatorWrapper {
    public final Object activity;

    public AnimatorWrapper(Object activity) {
        this.activity = activity;
    }
}
