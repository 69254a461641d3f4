/*
 * Shows each search result's title in a plain TextView row and hands taps to ItemClickListener
 * with code 2 and that row's item. Rows come from the public items list; code that changes it must
 * notify the adapter for the view to redraw.
 */
package search;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import app.frame.ItemClickListener;
import searchresult.ListItem;

/** The search screen's recently opened apps; a tap opens the app (ItemClickListener code 2). */
public class RecentAppsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final Context context;
    public final ArrayList<ListItem> items = new ArrayList<>();

    public RecentAppsAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The empty anonymous subclass is needed because RecyclerView.ViewHolder is abstract.
        return new RecyclerView.ViewHolder(new TextView(parent.getContext())) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((TextView) holder.itemView).setText(items.get(position).title);
        // A new listener is set on each bind, so a recycled row acts on the item it shows now, not
        // the one it held before.
        holder.itemView.setOnClickListener(new ItemClickListener(2, this, items.get(position)));
    }
}
