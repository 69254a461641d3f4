package app.frame;

/** One row of the calendar widget's event list: title, optional description and its calendar's colour (0 for none). */
public final class EventItem {
    public final String title;
    public final String description;
    public final int color;

    public EventItem(String title, String description, int color) {
        this.title = title;
        this.description = description;
        this.color = color;
    }
}
