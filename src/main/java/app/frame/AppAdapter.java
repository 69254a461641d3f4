/*
 * Binds a list of AppItem entries into IconViewHolder cells that show each item's icon and label.
 * Cells are inflated from the constructor's context, and each bound cell gets an
 * ActionClickListener that carries its position, type 0 and this adapter. Callers replace items
 * and then call notifyDataSetChanged themselves.
 */
package app.frame;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public final class AppAdapter extends RecyclerView.Adapter<IconViewHolder> {
    public final Context context;
    public final LayoutInflater inflater;
    /**
     * Label color is black when true and white when false. It is read only at bind time, so a
     * change shows after the rows are rebound.
     */
    public boolean darkText;
    public List<AppItem> items;

    public int getItemCount() {
        // A null list counts as zero rows instead of throwing.
        List<AppItem> list = AppAdapter.this.items;
        return list == null ? 0 : list.size();
    }

    public void onBindViewHolder(IconViewHolder holder, int position) {
        holder.icon.setImageDrawable(items.get(position).icon);
        CharSequence label = items.get(position).label;
        TextView tv = holder.label;
        tv.setText(label);
        tv.setTextColor(darkText ? Color.BLACK : Color.WHITE);
        holder.itemView.setOnClickListener(new ActionClickListener(position, 0, AppAdapter.this));
    }

    public IconViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new IconViewHolder(inflater.inflate(2131559002, parent, false));
    }

    public AppAdapter(Context context, boolean darkText) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        AnimationUtils.loadAnimation(context, android.R.anim.fade_in);
        this.darkText = darkText;
    }
}
