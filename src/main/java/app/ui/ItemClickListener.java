package app.ui;

import android.view.View;

/** The menu button of one ItemListAdapter row: hands its position and view to the adapter's listener. */
public final class ItemClickListener implements View.OnClickListener {

    public final ItemListAdapter adapter;
    public final int position;
    public final ItemViewHolder holder;

    public ItemClickListener(ItemListAdapter adapter, int position, ItemViewHolder holder) {
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        if (adapter.clickListener != null) {
            adapter.clickListener.onItemAction(position, holder.menuButton);
        }
    }
}
