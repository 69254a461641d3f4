/*
 * Holds the day, icon and temperature views of one forecast row and picks their text color once,
 * at creation, from the adapter's lightText flag.
 */
package app.frame;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.model.creative.launcher.R;

public final class WeatherItemHolder extends RecyclerView.ViewHolder {
    public final TextView dayText;
    public final ImageView iconView;
    public final TextView lowTempText;
    public final TextView highTempText;

    public WeatherItemHolder(WeatherAdapter adapter, View itemView) {
        super(itemView);
        
        dayText = itemView.findViewById(R.id.OSClockWidgetWeather_day);
        iconView = itemView.findViewById(R.id.OSClockWidgetWeather_weatherIconImageView);
        lowTempText = itemView.findViewById(R.id.OSClockWidgetWeather_lowTemperatureTextView);
        highTempText = itemView.findViewById(R.id.OSClockWidgetWeather_highTemperatureTextView);
        
        // With lightText false the three texts turn white. With it true they keep the layout's
        // colors, and rebinding never changes them.
        if (!adapter.lightText) {
            dayText.setTextColor(Color.WHITE);
            lowTempText.setTextColor(Color.WHITE);
            highTempText.setTextColor(Color.WHITE);
        }
    }
}
