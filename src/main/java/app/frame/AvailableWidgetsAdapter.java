/*
 * Binds each id in the owner's availableItems to a row label and icon, chosen by a fixed
 * id-to-resource switch. Each row's action button gets the id as its tag and a click listener. The
 * row count is read live from that list, so the owner must notify this adapter after changing it.
 * Rows come from onCreateContentView, and onCompatCreateViewHolder wraps the given view in an
 * AvailableWidgetHolder.
 */
package app.frame;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.model.creative.launcher.R;
import com.model.creative.slidingmenu.custom.SidebarEditActivity;
import com.weather.widget.WidgetClickListener;

import java.util.ArrayList;

import recycler.CompatRecyclerAdapter;

/**
 * Lists the ids in the owner's availableItems. The ids match SelectedWidgetsAdapter's.
 */
public final class AvailableWidgetsAdapter extends CompatRecyclerAdapter {
    public final SidebarEditActivity owner;

    public AvailableWidgetsAdapter(SidebarEditActivity owner) {
        this.owner = owner;
    }

    @Override
    public int getItemCount() {
        return owner.availableItems.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        AvailableWidgetHolder widgetHolder = (AvailableWidgetHolder) holder;
        SidebarEditActivity activity = owner;
        // Colors are set only in night mode; otherwise the row keeps whatever colors it already
        // has.
        if (activity.nightMode) {
            widgetHolder.row.setBackgroundColor(-15263977);
            widgetHolder.label.setTextColor(Color.WHITE);
        }
        ArrayList items = activity.availableItems;
        String id = (String) items.get(position);
        // Both weather ids share one label and icon. An id with no case sets nothing, so a reused
        // row keeps the label and icon of what it showed before.
        switch (id) {
            case "recent":
                widgetHolder.label.setText(R.string.widget_recently);
                widgetHolder.icon.setImageResource(R.drawable.ic_widget_history);
                break;
            case "wallpaper":
                widgetHolder.label.setText(R.string.setwallpaper);
                widgetHolder.icon.setImageResource(R.drawable.ic_brush_24dp);
                break;
            case "theme":
                widgetHolder.label.setText(R.string.pref_theme_title);
                widgetHolder.icon.setImageResource(R.drawable.ic_color_lens_24dp);
                break;
            case "weather_os14":
            case "weather":
                widgetHolder.label.setText(R.string.widget_weather);
                widgetHolder.icon.setImageResource(R.drawable.ic_widget_weather_14);
                break;
            case "news":
                widgetHolder.label.setText(R.string.feeds_title_var6);
                widgetHolder.icon.setImageResource(R.drawable.ic_widget_news);
                break;
            case "text_clock":
                widgetHolder.label.setText(R.string.widget_text_clock);
                widgetHolder.icon.setImageResource(R.drawable.ic_widget_text_clock);
                break;
            case "clock":
                widgetHolder.label.setText(R.string.widget_clock);
                widgetHolder.icon.setImageResource(R.drawable.ic_widget_clock);
                break;
            case "calendar":
                widgetHolder.label.setText(R.string.widget_calendar);
                widgetHolder.icon.setImageResource(R.drawable.ic_widget_calendar);
                break;
        }
        // The button is tagged with this position's id string. The listener is built fresh on
        // every bind from this adapter and the constant 1.
        widgetHolder.actionButton.setTag(items.get(position));
        widgetHolder.actionButton.setOnClickListener(new WidgetClickListener(this, 1));
    }
    
    @Override
    public RecyclerView.ViewHolder onCompatCreateViewHolder(View itemView) {
        return new AvailableWidgetHolder(itemView);
    }

    @Override
    public View onCreateContentView(ViewGroup parent) {
        // Inflated with attachToRoot false, since RecyclerView attaches item views itself. Passing
        // the parent still lets the layout root's parameters apply.
        return LayoutInflater.from(parent.getContext()).inflate(R.layout.dialog_widget_item, parent, false);
    }
}
