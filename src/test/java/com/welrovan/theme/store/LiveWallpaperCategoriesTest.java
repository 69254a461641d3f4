package com.welrovan.theme.store;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.liveeffectlib.category.CategoryRecycleView;
import com.liveeffectlib.wallpaper.WallpaperListActivity;
import com.welrovan.theme.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

import app.screens.WallpaperFeedFragment;
import storeserver.StoreContentServer;

/** The store's live wallpaper categories (the Live tab's second page) and a category's list screen. */
@RunWith(RobolectricTestRunner.class)
public class LiveWallpaperCategoriesTest {
    Context context = RuntimeEnvironment.getApplication();

    String text(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.list_item_text)).getText().toString();
    }

    @Test
    public void categoriesShowTitleAndCoverAndACoverOpensAllItsWallpapers() throws Exception {
        File content = new File(context.getCacheDir(), "categories");
        StoreTestContent.png(new File(content, "live_wallpapers/Space/comet.png"), Color.BLUE);
        StoreTestContent.png(new File(content, "live_wallpapers/Space/nebula.png"), Color.MAGENTA);
        StoreTestContent.png(new File(content, "live_wallpapers/Sea/wave.png"), Color.CYAN);
        StoreTestContent.png(new File(content, "live_wallpapers/aurora.png"), Color.GREEN);
        StoreContentServer server = StoreTestContent.serve(context, content);
        try {
            Intent intent = new Intent(context, KKStoreTabHostActivity.class).putExtra(KKStoreTabHostActivity.EXTRA_TAB, "LIVE_WALLPAPER");
            KKStoreTabHostActivity store = Robolectric.buildActivity(KKStoreTabHostActivity.class, intent).setup().get();
            StoreTestContent.await(() -> !store.storeTabs.getChildFragmentManager().getFragments().isEmpty());
            CategoryRecycleView categories = ((WallpaperFeedFragment) store.storeTabs.getChildFragmentManager().getFragments().get(0)).categoryView;
            StoreTestContent.await(() -> categories.getAdapter().getItemCount() == 4);
            assertEquals("Sea", text(categories, 0));
            assertEquals("wave", text(categories, 1));
            assertEquals("Space", text(categories, 2));
            assertEquals("comet", text(categories, 3));

            categories.findViewHolderForAdapterPosition(3).itemView.performClick();
            Intent opened = shadowOf(store).getNextStartedActivity();
            assertEquals("Space", opened.getStringExtra("extra_title"));
            WallpaperListActivity list = Robolectric.buildActivity(WallpaperListActivity.class, opened).setup().get();
            assertEquals(2, list.list.getAdapter().getItemCount());
            assertEquals("nebula", text(list.list, 1));
        } finally {
            server.stop();
        }
    }
}
