package app.frame;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Shows each card of container.widgets as one page, at the container's shared height. Each
 * position has its own view type, so a card is never handed to a second holder.
 */
public final class WidgetListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final SidebarWidgetContainer container;

    public WidgetListAdapter(SidebarWidgetContainer container) {
        this.container = container;
    }

    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View page = (View) container.widgets.get(viewType);
        if (page.getParent() != null) ((ViewGroup) page.getParent()).removeView(page);
        page.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new RecyclerView.ViewHolder(page) { };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
        lp.height = container.childHeight > 0 ? container.childHeight : ViewGroup.LayoutParams.WRAP_CONTENT;
        holder.itemView.setLayoutParams(lp);
    }

    @Override
    public int getItemCount() {
        return container.widgets == null ? 0 : container.widgets.size();
    }
}
