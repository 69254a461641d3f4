/*
 * Lists the host CalendarWidget's events as rows of height host.itemHeight. Each row shows an
 * EventItem's title, an optional description and an optional color-tinted icon. Every row uses the
 * host itself as its click listener.
 */
package app.frame;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.model.creative.launcher.R;

public final class ItemListAdapter extends RecyclerView.Adapter<ItemViewHolder> {
    public final CalendarWidget host;

    public ItemListAdapter(CalendarWidget host) {
        super();
        this.host = host;
    }

    public int getItemCount() {
        int size;
        // The lock is on the list object itself, so any code that also synchronizes on host.events
        // is held off while the size is read.
        synchronized (this.host.events) {
            size = this.host.events.size();
        }
        return size;
    }

    public void onBindViewHolder(ItemViewHolder holder, int i) {
        ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
        lp.height = this.host.itemHeight;
        holder.itemView.setLayoutParams(lp);
        holder.itemView.setOnClickListener(this.host);
        EventItem item = (EventItem) this.host.events.get(i);
        holder.title.setText(item.title);
        CalendarWidget calendarWidget = this.host;
        // A title equal to string resource 2131951787 keeps the default typeface (null). Any other
        // title uses the host's typeface.
        holder.title.setTypeface(TextUtils.equals(calendarWidget.getResources().getString(2131951787), item.title) ? null : calendarWidget.typeface);
        // An empty or null description hides the subtitle with GONE, so the row reserves no space
        // for it.
        if (TextUtils.isEmpty(item.description)) {
            holder.subtitle.setVisibility(View.GONE);
        } else {
            holder.subtitle.setVisibility(View.VISIBLE);
            holder.subtitle.setText(item.description);
        }
        View findViewById = holder.container;
        ImageView imageView = holder.icon;
        // A color of 0 means no icon: the icon is hidden and the container's left margin is reset
        // to 0. Any other color tints the icon and takes the margin from dimension 2131166959.
        // Both branches set the margin because holders are recycled between rows with and without
        // a color. The container is null-checked before its margin is touched.
        if (item.color == 0) {
            imageView.setVisibility(View.GONE);
            if (findViewById != null) {
                ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) findViewById.getLayoutParams();
                marginLayoutParams.leftMargin = 0;
            }
            return;
        }
        imageView.setColorFilter(item.color);
        imageView.setVisibility(View.VISIBLE);
        if (findViewById != null) {
            ViewGroup.MarginLayoutParams marginLayoutParams2 = (ViewGroup.MarginLayoutParams) findViewById.getLayoutParams();
            marginLayoutParams2.leftMargin = (int) this.host.getResources().getDimension(2131166959);
        }
    }

    public ItemViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new ItemViewHolder(LayoutInflater.from(this.host.getContext()).inflate(R.layout.l_calendar_item, viewGroup, false));
    }
}
