package time;

/** A view that follows the clock: told each minute, on a time or zone change, and on a new day. */
public interface TimeListener {
    void onTimeTick();

    void onTimeChange();

    void onDateChange();
}
