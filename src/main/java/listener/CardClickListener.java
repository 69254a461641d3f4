package listener;

import android.view.View;

import app.search.ui.CardAdapter;
import app.search.ui.CardItem;
import app.search.ui.CardViewHolder;

/** Kind 1: the row icon of the card manager turns its card on or off and redraws the row. */
public final class CardClickListener implements View.OnClickListener {

    public final CardAdapter adapter;
    public final CardItem item;
    public final CardViewHolder holder;
    public final int kind;

    public CardClickListener(CardAdapter adapter, CardItem item, CardViewHolder holder, int kind) {
        this.adapter = adapter;
        this.item = item;
        this.holder = holder;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        item.selected = !item.selected;
        adapter.notifyItemChanged(holder.getAdapterPosition());
    }
}
