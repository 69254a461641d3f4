/*
 * Robolectric tests for tapping pictures in the image selector and tapping top sites in search. In
 * the selector, the adapter is `picker.state`: binding a holder and clicking it selects that
 * image, opens the preview, counts it, and enforces a one-picture limit with a toast.
 * `submitSelection` returns the selected paths in the result intent. In search, binding a top site
 * and clicking it starts an activity whose data is the site's URL.
 */
package app.frame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.example.search.SearchActivity;
import com.gallery.imageselector.ImageSelectorActivity;
import com.gallery.imageselector.entry.Image;
import searchlist.PositionedHolder;
import website.WebsiteItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

/** ClickHandler's picture, top site and store wallpaper taps. */
@RunWith(RobolectricTestRunner.class)
public class PickSearchWallpaperClickTest {

    @Test
    public void tappingAPicturePicksAndPreviewsItUpToTheLimit() {
        ImageSelectorActivity picker = Robolectric.buildActivity(ImageSelectorActivity.class).setup().get();
        Image first = new Image("/sdcard/a.png", Uri.parse("content://media/1"));
        picker.state.images.add(first);
        picker.state.images.add(new Image("/sdcard/b.png", null));
        // A single holder is rebound to each position in turn, so a click acts on whichever image
        // was bound last.
        RecyclerView.ViewHolder holder = picker.state.onCreateViewHolder(new FrameLayout(picker), 0);
        picker.state.onBindViewHolder(holder, 0);
        holder.itemView.performClick();
        assertSame(first, picker.selectedImage);
        assertEquals(1, picker.selectedCount);
        assertEquals(View.VISIBLE, picker.previewLayout.getVisibility());
        // At the one-picture limit, the second image is refused with a toast and the selection
        // stays at one.
        picker.state.onBindViewHolder(holder, 1);
        holder.itemView.performClick();
        assertEquals(1, picker.state.selectedImages.size());
        assertEquals("You can pick up to 1 pictures", ShadowToast.getTextOfLatestToast());
        picker.submitSelection();
        // The result extra `select_result` carries file paths, not content URIs.
        assertEquals("/sdcard/a.png", shadowOf(picker).getResultIntent().getStringArrayListExtra("select_result").get(0));
    }

    @Test
    public void tappingATopSiteOpensItInTheBrowser() {
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        // Posted start-up work runs before the test puts in its own top sites.
        shadowOf(Looper.getMainLooper()).idle();
        search.topSites = new ArrayList<>();
        search.topSites.add(new WebsiteItem("Maps", "https://maps.example"));
        // The adapter and the activity share one list, so the site added above is what gets bound.
        search.topSitesAdapter.items = search.topSites;
        PositionedHolder holder = search.topSitesAdapter.onCreateViewHolder(new FrameLayout(search), 0);
        search.topSitesAdapter.bindViewHolder(holder, 0);
        holder.itemView.performClick();
        // The browser intent is read from the application's shadow, which suggests it is started
        // from the application context.
        Intent opened = shadowOf(search.getApplication()).getNextStartedActivity();
        assertEquals("https://maps.example", opened.getDataString());
    }
}
