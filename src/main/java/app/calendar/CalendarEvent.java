package app.calendar;

/** One line of the coming week's events: its title, its time range (none all day) and its calendar's colour. */
public final class CalendarEvent {
    public final String title;
    public final String time;
    public final String color;

    public CalendarEvent(String title, String time, String color) {
        this.title = title;
        this.time = time;
        this.color = color;
    }

    public CalendarEvent(String title) {
        this(title, null, null);
    }
}
