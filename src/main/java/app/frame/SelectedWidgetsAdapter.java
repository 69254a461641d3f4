/*
 * Shows the owner's selectedItems as edit cards, mapping each widget id to a label and icon with
 * the same switch the available-widget list uses. Each card's action button gets an
 * ItemClickListener with action 0 and the card's holder. On click, that listener moves the id from
 * the selected list to the available list and notifies both adapters. The item count is read live
 * from selectedItems.
 */
package app.frame;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.model.creative.launcher.R;
import com.model.creative.slidingmenu.custom.SidebarEditActivity;

import java.util.ArrayList;

public final class SelectedWidgetsAdapter extends RecyclerView.Adapter {
    public final SidebarEditActivity owner;

    public SelectedWidgetsAdapter(SidebarEditActivity owner) {
        this.owner = owner;
    }

    @Override
    public int getItemCount() {
        return this.owner.selectedItems.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        SelectedWidgetHolder holder = (SelectedWidgetHolder) viewHolder;
        SidebarEditActivity activity = this.owner;
        // Night colors are applied only when the flag is on; with it off, the card keeps its
        // current colors.
        if (activity.nightMode) {
            holder.row.setBackgroundColor(-15263977);
            holder.label.setTextColor(Color.WHITE);
        }
        ArrayList items = activity.selectedItems;
        String id = (String) items.get(position);
        // An id with no matching case leaves the label and icon unchanged, so a reused card would
        // still show its previous widget. "weather_os14" and "weather" share one label and icon.
        switch (id) {
            case "recent":
                holder.label.setText(R.string.widget_recently);
                holder.icon.setImageResource(R.drawable.ic_widget_history);
                break;
            case "wallpaper":
                holder.label.setText(R.string.setwallpaper);
                holder.icon.setImageResource(R.drawable.ic_brush_24dp);
                break;
            case "theme":
                holder.label.setText(R.string.pref_theme_title);
                holder.icon.setImageResource(R.drawable.ic_color_lens_24dp);
                break;
            case "weather_os14":
            case "weather":
                holder.label.setText(R.string.widget_weather);
                holder.icon.setImageResource(R.drawable.ic_widget_weather_14);
                break;
            case "news":
                holder.label.setText(R.string.feeds_title_var6);
                holder.icon.setImageResource(R.drawable.ic_widget_news);
                break;
            case "text_clock":
                holder.label.setText(R.string.widget_text_clock);
                holder.icon.setImageResource(R.drawable.ic_widget_text_clock);
                break;
            case "clock":
                holder.label.setText(R.string.widget_clock);
                holder.icon.setImageResource(R.drawable.ic_widget_clock);
                break;
            case "calendar":
                holder.label.setText(R.string.widget_calendar);
                holder.icon.setImageResource(R.drawable.ic_widget_calendar);
                break;
        }
        holder.actionButton.setTag(items.get(position));
        // The holder is passed instead of the position, so the click reads the card's current
        // adapter position. A stale position is ignored, even after earlier cards have been
        // removed.
        holder.actionButton.setOnClickListener(new ItemClickListener(0, this, holder));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SelectedWidgetHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.widget_card_edit, parent, false));
    }
}
