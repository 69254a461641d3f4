/*
 * List adapter that shows each GalleryItem as a row of icon, title and checkbox, recycling rows
 * through a holder kept in the view's tag. While rows are bound, the one whose key equals
 * AppUtils.getSelectedValue for the context becomes the checked row.
 */
package app.picker;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

import gallery.GalleryItem;
import util.AppUtils;

public final class SelectableAdapter extends BaseAdapter {
    public final Context context;
    public final List items;
    public final boolean lightText;
    public final LayoutInflater inflater;
    /**
     * -1 means no row is checked; only getView sets it, so it stays on the last matching row bound
     * even if the stored value later changes.
     */
    public int selectedPosition = -1;

    public SelectableAdapter(Context context, ArrayList items, Boolean lightText) {
        // Unboxing throws NullPointerException if lightText is null.
        this.lightText = lightText;
        this.context = context;
        this.items = items;
        this.inflater = LayoutInflater.from(context);
    }

    public int getCount() {
        return this.items.size();
    }

    public Object getItem(int position) {
        return this.items.get(position);
    }

    /**
     * Every row reports id 0.
     */
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = this.inflater.inflate(2131558718, parent, false);
            holder = new ViewHolder();
            holder.icon = convertView.findViewById(2131361919);
            holder.label = convertView.findViewById(2131361920);
            holder.checkBox = convertView.findViewById(2131362115);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        GalleryItem item = (GalleryItem) this.items.get(position);
        holder.icon.setImageDrawable(item.icon);
        holder.label.setText(item.title);
        holder.label.setTextColor(this.lightText ? Color.WHITE : Color.BLACK);
        // The row whose key matches the stored value becomes the checked one.
        if (item.key.equals(AppUtils.getSelectedValue(this.context)))
            this.selectedPosition = position;
        // Both branches set the checkbox, since a recycled row may arrive checked from another
        // position.
        if (this.selectedPosition == position)
            holder.checkBox.setChecked(true);
        else
            holder.checkBox.setChecked(false);
        return convertView;
    }
}
