/*
 * Lets the user reorder the card list by long-pressing a row and dragging it up or down, with
 * swiping turned off. Each move swaps two entries in manager.cards and then notifies
 * manager.adapter, so that adapter must be set before a drag starts.
 */
package app.search.ui;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.example.search.CardManager;

import java.util.Collections;

public final class CardDragCallback extends ItemTouchHelper.Callback {
    public final CardManager manager;

    public CardDragCallback(CardManager manager) { this.manager = manager; }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        final int dragFlags = ItemTouchHelper.Callback.makeFlag(ItemTouchHelper.ACTION_STATE_DRAG,
                ItemTouchHelper.UP | ItemTouchHelper.DOWN);
        return makeMovementFlags(dragFlags, 0);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        int from = viewHolder.getAdapterPosition();
        int to = target.getAdapterPosition();
        // Swapping and then notifying keeps the list and the rows in step; for example, dragging
        // from 2 onto 3 swaps entries 2 and 3 and moves row 2 to 3.
        Collections.swap(manager.cards, from, to);
        manager.adapter.notifyItemMoved(from, to);
        return true;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int i) {}

    @Override
    public boolean isLongPressDragEnabled() { return true; }
}
