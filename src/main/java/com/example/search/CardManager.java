package com.example.search;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.search.ui.CardAdapter;
import app.search.ui.CardDragCallback;
import app.search.ui.CardItem;

import com.model.creative.launcher.R;

import java.util.ArrayList;

/**
 * Lists the search page's cards: the shown ones first, in their order, then the others. A tap on
 * a row's icon turns the card on or off, a long press drags it up or down. Leaving hands the shown
 * cards' keys back, in the new order, under the extra "list".
 */
public class CardManager extends Activity {

    public final ArrayList<CardItem> cards = new ArrayList<>();
    public CardAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.card_manager);
        ArrayList<String> shown = getIntent().getStringArrayListExtra("list");
        if (shown == null) {
            shown = new ArrayList<>();
        }
        for (String key : shown) {
            if (SearchActivity.cardTitle(key) != 0) {
                cards.add(new CardItem(key, getString(SearchActivity.cardTitle(key)), true));
            }
        }
        for (String key : SearchActivity.CARDS) {
            if (!shown.contains(key)) {
                cards.add(new CardItem(key, getString(SearchActivity.cardTitle(key)), false));
            }
        }
        RecyclerView list = findViewById(R.id.card_list);
        list.setLayoutManager(new LinearLayoutManager(this));
        adapter = new CardAdapter(this);
        list.setAdapter(adapter);
        new ItemTouchHelper(new CardDragCallback(this)).attachToRecyclerView(list);
        findViewById(R.id.card_done).setOnClickListener(v -> finish());
    }

    /** The keys of the shown cards, in list order. */
    public ArrayList<String> selectedKeys() {
        ArrayList<String> keys = new ArrayList<>();
        for (CardItem card : cards) {
            if (card.selected) {
                keys.add(card.key);
            }
        }
        return keys;
    }

    @Override
    public void finish() {
        setResult(RESULT_OK, new Intent().putStringArrayListExtra("list", selectedKeys()));
        super.finish();
    }
}
