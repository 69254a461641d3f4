package app.schedule;

/** Work put off to a later moment. */
public interface ScheduledAction {
    void perform();
}
