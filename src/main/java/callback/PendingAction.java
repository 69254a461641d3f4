package callback;

/** Work that waits for its moment, run by ClockWidgetHolderAlt when it comes. */
public interface PendingAction {
    void execute();
}
