/*
 * Checks three taps that lead out of the view they are on. A DispatchClickListener on a live
 * wallpaper cover starts the preview activity. A tapped toolbox wallpaper finishes ToolboxActivity
 * with the item as its result. A prime wallpaper in search first asks for a rating, and on the
 * next tap offers prime, whose positive button opens the prime features screen. Each test builds
 * its own activity and reads the outcome from Robolectric shadows.
 */
package com.model.creative.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Looper;
import android.view.View;

import com.liveeffectlib.preview.PreviewActivity;
import com.liveeffectlib.wallpaper.WallpaperItem;
import com.welrovan.theme.store.view.LiveWallpaperFeedView;
import com.welrovan.toolboxlib.ToolboxActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import bean.WallpaperBean;
import theme.store.ui.ThemeSearchHolder;

@RunWith(RobolectricTestRunner.class)
public class DispatchClickListenerTest {

    @Test
    public void tapOnALiveWallpaperCoverOpensItsPreview() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        WallpaperItem item = new WallpaperItem();
        View cover = new View(activity);
        // The listener holds the feed view and the item it was built with; tapping the cover
        // starts PreviewActivity from the host activity.
        cover.setOnClickListener(new DispatchClickListener(1, new LiveWallpaperFeedView(activity, null), item));
        cover.performClick();
        assertEquals(PreviewActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void tapOnAToolboxWallpaperReturnsIt() {
        // wallpaperItems is static and is filled before the activity is built so that its
        // container gets a child for the item.
        ToolboxActivity.wallpaperItems.add(new toolbox.WallpaperItem("Sea", "file:///sea.png"));
        ActivityController<ToolboxActivity> controller = Robolectric.buildActivity(ToolboxActivity.class).setup();
        ToolboxActivity toolbox = controller.get();
        toolbox.binding.wallpaperContainer.getChildAt(0).performClick();
        // Cleared right after the tap, since the static list would otherwise carry the item into
        // other tests.
        ToolboxActivity.wallpaperItems.clear();
        assertTrue(toolbox.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(toolbox).getResultCode());
        // The result intent carries the chosen item as a Serializable extra under
        // "wallpaper_item".
        assertEquals("Sea", ((toolbox.WallpaperItem) shadowOf(toolbox).getResultIntent().getSerializableExtra("wallpaper_item")).name);
    }

    @Test
    public void tapOnAPrimeWallpaperInSearchAsksForARatingOnceThenOffersPrime() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        WallpaperBean bean = new WallpaperBean();
        bean.name = "Aurora";
        bean.isPrime = true;
        ThemeSearchHolder holder = new ThemeSearchHolder(activity, new View(activity));
        // bind attaches the bean, so the item view's click is handled for a prime wallpaper.
        holder.bind(bean);
        holder.itemView.performClick();
        AlertDialog rate = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(activity.getString(R.string.prime_rate_message), shadowOf(rate).getMessage());
        // The rating prompt shows only on the first tap; the second tap shows the offer titled
        // with the wallpaper's name.
        rate.dismiss();
        holder.itemView.performClick();
        AlertDialog offer = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Aurora", shadowOf(offer).getTitle());
        offer.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Runs the work posted by the positive button before the started activity is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(ABCPrimeFeaturesPrefActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
