/*
 * Exercises the live wallpaper's background list in MainActivity. Tests bind the adapter directly,
 * click rows in the laid-out RecyclerView, or download through a local store server. Selection
 * lives in each item's selected flag, and the bound view holder mirrors it with a marker. A
 * finished pick publishes the chosen file's path in GdxWallpaperService.backgroundPath, which the
 * tests read after idling or poll with await.
 */
package app.live.background;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import com.tcg.libgdxwallpaper.GdxWallpaperService;
import com.tcg.libgdxwallpaper.MainActivity;
import com.welrovan.theme.store.StoreTestContent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;

import storeserver.StoreContentServer;

@RunWith(RobolectricTestRunner.class)
public class BackgroundPickerTest {
    @Test
    public void onlyTheSelectedBackgroundShowsItsMarker() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Only item 1 is flagged. Binding position 1 and then position 0 into the same holder
        // checks that a rebind resets the marker to INVISIBLE instead of keeping the earlier
        // state.
        activity.backgroundItems.get(1).selected = true;
        BackgroundViewHolder holder = (BackgroundViewHolder) activity.backgroundAdapter.onCreateViewHolder(new FrameLayout(activity), 0);
        activity.backgroundAdapter.onBindViewHolder(holder, 1);
        assertEquals(View.VISIBLE, holder.selectedView.getVisibility());
        activity.backgroundAdapter.onBindViewHolder(holder, 0);
        assertEquals(View.INVISIBLE, holder.selectedView.getVisibility());
    }

    @Test
    public void choosingASavedBackgroundSelectsItAloneAndTheWallpaperShowsIt() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Puts a file where the first background is saved (pic_bg1.jpg under
        // liveWallpaper/background in external files), so choosing item 0 finds it already on
        // disk.
        File saved = new File(activity.getExternalFilesDir(null), "liveWallpaper/background/pic_bg1.jpg");
        saved.getParentFile().mkdirs();
        new FileOutputStream(saved).close();
        // Item 2 starts out selected, so the click must move the selection rather than add a
        // second one.
        activity.backgroundItems.get(2).selected = true;
        // Idling lets the RecyclerView lay out; before that, findViewHolderForAdapterPosition has
        // no holder to return.
        shadowOf(Looper.getMainLooper()).idle();
        BackgroundViewHolder first = (BackgroundViewHolder) ((androidx.recyclerview.widget.RecyclerView) ((android.view.ViewGroup) activity.contentView).getChildAt(0)).findViewHolderForAdapterPosition(0);
        first.itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.backgroundItems.get(0).selected);
        assertFalse(activity.backgroundItems.get(2).selected);
        // The loading view is hidden again once the pick completes.
        assertEquals(View.GONE, activity.loadingView.getVisibility());
        assertEquals(saved.getPath(), GdxWallpaperService.backgroundPath);
    }

    @Test
    public void aBackgroundComesFromTheStoreServerAndAFailedPickKeepsTheShownOne() throws Exception {
        File content = new File(RuntimeEnvironment.getApplication().getCacheDir(), "content");
        // Only pic2.jpg under res/livewp_firework is served, as a red PNG, so item 1 can be
        // fetched and item 2 cannot.
        StoreTestContent.png(new File(content, "res/livewp_firework/pic2.jpg"), Color.RED);
        StoreContentServer server = StoreTestContent.serve(RuntimeEnvironment.getApplication(), content);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        androidx.recyclerview.widget.RecyclerView list = (androidx.recyclerview.widget.RecyclerView) ((android.view.ViewGroup) activity.contentView).getChildAt(0);
        // Item 1 is saved as pic_bg2.jpg, following item 0's pic_bg1.jpg.
        String saved = activity.getExternalFilesDir(null) + "/liveWallpaper/background/pic_bg2.jpg";
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        // The download is asynchronous, so the test polls until the wallpaper service reports the
        // saved path.
        StoreTestContent.await(() -> saved.equals(GdxWallpaperService.backgroundPath));
        // The third picture isn't on the server: the second stays the chosen one.
        list.findViewHolderForAdapterPosition(2).itemView.performClick();
        // The loading view going back to GONE marks the end of the failed attempt. Only then is
        // the server stopped and the selection checked.
        StoreTestContent.await(() -> activity.loadingView.getVisibility() == View.GONE);
        server.stop();
        assertTrue(activity.backgroundItems.get(1).selected);
        assertFalse(activity.backgroundItems.get(2).selected);
    }
}
