package callback;

/** Work that waits for its moment, run by SuggestionsOrHighlightRunnable when it comes. */
public interface PendingAction {
    void execute();
}
