package app.frame;

import android.widget.ImageView;
import android.widget.TextView;

/** One hour of the hourly forecast widget: its time, icon and temperature. */
public final class HourlySlot {
    public final TextView timeText;
    public final ImageView iconView;
    public final TextView tempText;

    public HourlySlot(TextView timeText, ImageView iconView, TextView tempText) {
        this.timeText = timeText;
        this.iconView = iconView;
        this.tempText = tempText;
    }
}
