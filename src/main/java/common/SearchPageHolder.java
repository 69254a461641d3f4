package common;

/** Hands the search page to a task that runs later (UiTaskRunnable kind 21). */
public final class SearchPageHolder {
    public final Object activity;

    public SearchPageHolder(Object activity) {
        this.activity = activity;
    }
}
