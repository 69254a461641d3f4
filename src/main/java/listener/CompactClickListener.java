package listener;

import android.view.View;

import app.ui.CompactAdapter;
import app.ui.CompactViewHolder;

/** The menu button of one CompactAdapter row: hands its position and view to the adapter's listener. */
public final class CompactClickListener implements View.OnClickListener {

    public final CompactAdapter adapter;
    public final CompactViewHolder holder;
    public final int position;

    public CompactClickListener(CompactAdapter adapter, CompactViewHolder holder, int position) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (adapter.clickListener != null) {
            adapter.clickListener.onItemAction(position, holder.menuButton);
        }
    }
}
