/*
 * Robolectric tests of the theme search screen, run against a local store server. The setup writes
 * three themes into a temporary content folder and serves it. It then starts
 * ThemeSearchMainActivity and waits until all three themes have loaded. One test types a query and
 * checks the results, the detail screen a tap opens, and what clearing restores. The other likes
 * and unlikes a theme and checks its count both on screen and in FavoriteManager. cell() lays out
 * the result list so that its rows exist before they are read.
 */
package com.welrovan.theme.store;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welrovan.theme.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

import app.theme.FavoriteManager;
import bean.ThemeBean;
import storeserver.StoreContentServer;

@RunWith(RobolectricTestRunner.class)
public class ThemeSearchTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private StoreContentServer server;
    private ThemeSearchMainActivity activity;

    @Before
    public void openSearch() throws Exception {
        File content = folder.newFolder("content");
        // Each theme is a folder holding only a wallpaper; the query "ocean" matches two of the
        // three names, Ocean and Deep Ocean.
        for (String name : new String[] {"Ocean", "Forest", "Deep Ocean"}) {
            StoreTestContent.text(new File(content, "themes/" + name + "/wallpaper.jpg"), name);
        }
        // Only Ocean gets a likes file, so its count starts at 10, the value
        // likeThenUnlikeKeepsOneCount reads back.
        StoreTestContent.text(new File(content, "themes/Ocean/likes"), "10");
        server = StoreTestContent.serve(RuntimeEnvironment.getApplication(), content);
        activity = Robolectric.buildActivity(ThemeSearchMainActivity.class).setup().get();
        // The themes arrive from the server after setup returns, so the tests start only once all
        // three are loaded.
        StoreTestContent.await(() -> activity.themes.size() == 3);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    private View cell(int position) {
        RecyclerView list = activity.getBinding().resultList;
        // Without a measure and layout pass the list has no child views and getChildAt returns
        // null. Laying it out at 1080 by 1920 pixels from the top creates its first rows, so the
        // child index matches the result position.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.getChildAt(position);
    }

    @Test
    public void findsThemesByNameAndOpensOne() {
        activity.getBinding().searchInput.setText("ocean");
        // The match ignores case, and Forest is left out: 2 of the 3 themes.
        assertEquals(2, activity.searchResults.size());
        assertEquals(View.VISIBLE, activity.getBinding().clearButton.getVisibility());
        // Deep Ocean comes first, so Ocean is the cell at position 1 that is clicked next.
        assertEquals("Deep Ocean", ((TextView) cell(0).findViewById(R.id.name_text)).getText().toString());
        cell(1).performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.welrovan.theme.store.ThemeDetailActivity", detail.getComponent().getClassName());
        assertEquals("Ocean", ((ThemeBean) detail.getSerializableExtra("theme_data")).name);
        activity.getBinding().clearButton.performClick();
        assertEquals("", activity.getBinding().searchInput.getText().toString());
        assertEquals(View.GONE, activity.getBinding().clearButton.getVisibility());
        assertEquals(View.VISIBLE, activity.getBinding().historyLayout.getVisibility());
    }

    @Test
    public void likeThenUnlikeKeepsOneCount() {
        activity.getBinding().searchInput.setText("Ocean");
        View ocean = cell(1);
        TextView count = ocean.findViewById(R.id.favorite_count_text);
        assertEquals("10", count.getText().toString());
        ocean.findViewById(R.id.favorite_button).performClick();
        assertEquals("11", count.getText().toString());
        assertEquals(11, FavoriteManager.getFavoriteCount(activity, 0, "Ocean"));
        ocean.findViewById(R.id.favorite_button).performClick();
        assertEquals("10", count.getText().toString());
        assertEquals(10, FavoriteManager.getFavoriteCount(activity, 0, "Ocean"));
        // Clearing and searching again rebinds the row from stored data. A 10 here shows the
        // unlike took the like back in storage, not only in the shown text.
        activity.getBinding().clearButton.performClick();
        activity.getBinding().searchInput.setText("Ocean");
        assertEquals("10", ((TextView) cell(1).findViewById(R.id.favorite_count_text)).getText().toString());
    }
}
