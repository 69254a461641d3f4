package time;

/** A view that follows the clock: told each minute, on a time or zone change, and on a new day. */
public interface TimeListener {
    /** Each minute; a time change unless the listener says otherwise. */
    default void onTimeTick() {
        onTimeChange();
    }

    void onTimeChange();

    /** A new day; nothing unless the listener says otherwise. */
    default void onDateChange() {
    }
}
