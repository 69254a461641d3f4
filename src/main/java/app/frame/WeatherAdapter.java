/*
 * Binds daily forecast entries to rows showing the day, the rounded high and low temperatures and
 * a weather icon. A null items list counts as empty.
 */
package app.frame;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.model.creative.launcher.R;
import com.weather.widget.ForecastList;
import com.weather.widget.WidgetWeatherActivity;

import java.util.ArrayList;

public final class WeatherAdapter extends RecyclerView.Adapter {
    public boolean convertTemps;
    public ArrayList items;
    public final LayoutInflater inflater;
    public boolean lightText;

    public WeatherAdapter(Context context, boolean lightText) {
        this.inflater = LayoutInflater.from(context);
        this.lightText = lightText;
    }

    @Override
    public int getItemCount() {
        return items != null ? items.size() : 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        WeatherItemHolder holder = (WeatherItemHolder) viewHolder;
        DailyForecast data = (DailyForecast) items.get(position);
        // high and low must be numeric strings, or Double.parseDouble throws
        // NumberFormatException. Example: "71.6" rounds to 72 and shows as "72°".
        String hi = String.valueOf(Math.round(Double.parseDouble(data.high)));
        String lo = String.valueOf(Math.round(Double.parseDouble(data.low)));
        // The °F values are rounded, or converted when convertTemps is set and then rounded. The
        // degree sign is appended after any conversion.
        if (convertTemps) {
            // The parse above runs even when converting, so non-numeric input throws in both
            // cases.
            hi = WidgetWeatherActivity.toCelsius(data.high);
            lo = WidgetWeatherActivity.toCelsius(data.low);
        }
        holder.highTempText.setText(hi+"°");
        holder.lowTempText.setText(lo+"°");
        holder.dayText.setText(data.day);
        int[] icons = ForecastList.getWeatherIcons();
        int index = data.iconIndex;
        // An index outside the icon table sets no image, so a reused row keeps its previous icon.
        if (index >= 0 && index < icons.length) {
            holder.iconView.setImageResource(icons[index]);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The holder reads lightText only when it is created, so changing the flag later affects
        // only rows created afterwards.
        return new WeatherItemHolder(this, this.inflater.inflate(R.layout.view_weather_item, parent, false));
    }
}
