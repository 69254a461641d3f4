/*
 * Shows the CardManager's cards in a RecyclerView, one row per entry of manager.cards, with the
 * card's title and a selected or unselected icon. Positions read that list directly, so when
 * CardDragCallback reorders it the rows follow.
 */
package app.search.ui;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.example.search.CardManager;
import com.model.creative.launcher.R;

import listener.CardClickListener;

public final class CardAdapter extends RecyclerView.Adapter {

    public final CardManager manager;

    public CardAdapter(CardManager manager) {
        this.manager = manager;
    }

    @Override
    public int getItemCount() {
        return manager.cards.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        CardViewHolder viewHolder = (CardViewHolder)holder;
        CardItem cardItem = (CardItem) manager.cards.get(position);
        viewHolder.title.setText(cardItem.title);
        // Selected cards get the selected icon and a dark gray title; others get the unselected
        // icon and a light gray one.
        if(cardItem.selected) {
            viewHolder.icon.setImageResource(R.drawable.item_selected);
            viewHolder.title.setTextColor(Color.parseColor("#ff666666"));
        } else {
            viewHolder.icon.setImageResource(R.drawable.item_un_selected);
            viewHolder.title.setTextColor(Color.parseColor("#ffcccccc"));
        }
        // Reset on each bind because holders are recycled, so a tap reaches the card now bound
        // here.
        viewHolder.icon.setOnClickListener(new CardClickListener(this, cardItem, viewHolder, 1));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CardViewHolder(
                LayoutInflater.from(parent.getContext()).inflate(2131558517, parent, false));
    }

}
