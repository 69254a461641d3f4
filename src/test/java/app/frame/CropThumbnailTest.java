/*
 * Checks that an `ItemClickListener` of type 3 on a `WallpaperCropActivity` hides the activity's
 * progress view and makes the tapped picture's URI the crop source.
 */
package app.frame;

import static org.junit.Assert.assertEquals;

import android.net.Uri;
import android.view.View;

import com.android.wallpaperpicker.WallpaperCropActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CropThumbnailTest {
    @Test
    public void tappingAThumbnailHidesTheProgressAndLoadsItsPicture() {
        WallpaperCropActivity activity = Robolectric.buildActivity(WallpaperCropActivity.class).setup().get();
        // A fresh progress view starts visible, so its `GONE` state can only come from the click.
        activity.progressView = new View(activity);
        Uri picture = Uri.parse("content://media/external/images/media/7");
        new ItemClickListener(3, activity, picture).onClick(null);
        assertEquals(View.GONE, activity.progressView.getVisibility());
        assertEquals(picture, activity.cropSource);
    }
}
