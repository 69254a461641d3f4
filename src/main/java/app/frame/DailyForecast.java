package app.frame;

/** One day of the forecast list: temperatures without unit, icon index into ForecastList's icons. */
public final class DailyForecast {
    public String high;
    public String low;
    public String day;
    public int iconIndex;
}
