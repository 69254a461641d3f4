/*
 * Checks two search-page flows. First, picking an engine in the radio group saves it under the
 * engine_style preferences and shows its icon, and a later page instance reads that preference to
 * build the search URL. Second, the card manager, opened from the page's right icon for a result,
 * hands back the reordered card keys, which the page lays out and stores. Real activities are
 * built and driven through their views, so the assertions rest on the shared preferences and
 * intents that pass between instances.
 */
package com.example.search;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.search.ui.CardDragCallback;
import app.search.ui.CardViewHolder;

import com.model.creative.launcher.R;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SearchTest {

    @Test
    public void theChosenEngineIsKeptAndAnswersTheQuery() {
        SearchActivity page = Robolectric.buildActivity(SearchActivity.class).setup().get();
        page.engineGroup.check(R.id.yandexRB);
        assertEquals("yadex", page.getSharedPreferences("engine_style", 0).getString("engine_style", null));
        assertEquals(R.drawable.yandex, shadowOf(page.engineIcon.getDrawable()).getCreatedFromResId());

        // A fresh instance, so the Yandex URL can only come from the saved preference; the space
        // in the query arrives encoded as %20.
        SearchActivity again = Robolectric.buildActivity(SearchActivity.class).setup().get();
        again.search("red fox");
        assertEquals("https://yandex.com/search/?text=red%20fox", shadowOf(again).getNextStartedActivity().getDataString());
    }

    @Test
    public void cardsTurnedOffAndDraggedComeBackInTheNewOrder() {
        SearchActivity page = Robolectric.buildActivity(SearchActivity.class).setup().get();
        page.views.rightIcon.performClick();
        Intent manage = shadowOf(page).getNextStartedActivityForResult().intent;
        CardManager manager = Robolectric.buildActivity(CardManager.class, manage).setup().get();
        RecyclerView list = manager.findViewById(R.id.card_list);
        // Measuring and laying out the list at 480 by 800 binds its rows; without a layout,
        // findViewHolderForAdapterPosition finds no holders.
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);

        // "Recent apps" off, then "Trending searches" dragged above "Top sites".
        ((CardViewHolder) list.findViewHolderForAdapterPosition(0)).icon.performClick();
        new CardDragCallback(manager).onMove(list, list.findViewHolderForAdapterPosition(2), list.findViewHolderForAdapterPosition(1));
        manager.finish();

        Intent result = shadowOf(manager).getResultIntent();
        assertEquals(Arrays.asList("hot_word", "top_sites", "taboola_news_layout"), result.getStringArrayListExtra("list"));
        // Passing the result back with the intent the page started rebuilds its container with one
        // card per returned key, in the returned order.
        shadowOf(page).receiveResult(manage, Activity.RESULT_OK, result);
        assertEquals(3, page.views.container.getChildCount());
        assertEquals(page.getString(R.string.search_card_hot_words),
                ((TextView) page.views.container.getChildAt(0).findViewById(R.id.card_title)).getText().toString());
        assertEquals(new ArrayList<>(result.getStringArrayListExtra("list")), page.selectedCards);
    }
}
