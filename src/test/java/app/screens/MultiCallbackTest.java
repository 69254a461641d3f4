/*
 * Covers screens that get pictures back from a picker. Each test clicks the control that launches
 * the picker, then answerPicker delivers the result to the latest startActivityForResult request
 * through the activity's shadow. picture writes a real 40 by 20 PNG into the cache dir and returns
 * its file URI, so the screens decode an actual image. The last test feeds a display cutout inset
 * to the frame editor and checks the top bar's margin.
 */
package app.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.view.DisplayCutoutCompat;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import com.liveeffectlib.PictureEffectSettingActivity;
import com.liveeffectlib.picmotion.PicMotionActivity;
import com.model.creative.launcher.R;
import com.widgetbox.lib.framewidget.FrameEditActivity;
import com.widgetbox.lib.framewidget.NewCropPhotoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class MultiCallbackTest {

    private static Uri picture(String name) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // The bitmap is compressed as PNG at quality 100. The try block closes the file before
            // the URI is handed out.
            Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return Uri.fromFile(file);
    }

    /** Answers the picker that the activity started last. */
    private static void answerPicker(Activity activity, int resultCode, Intent result) {
        // Takes the most recent request. receiveResult matches it by its intent, so the result
        // carries that request's code.
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        shadowOf(activity).receiveResult(request.intent, resultCode, result);
    }

    @Test
    public void theCropScreenShowsThePickedPhoto() throws Exception {
        NewCropPhotoActivity crop = Robolectric.buildActivity(NewCropPhotoActivity.class).setup().get();
        crop.findViewById(R.id.crop_pick_photo).performClick();
        Uri photo = picture("crop.png");
        answerPicker(crop, Activity.RESULT_OK, new Intent().setData(photo));
        // The screen keeps the picked URI and decodes it into the photo view.
        assertEquals(photo, crop.photoUri);
        assertNotNull(crop.getPhotoView().getDrawable());
    }

    @Test
    public void picMotionOpensFromTheLiveEffectsTakesThePickedPictureAndLeavesWhenNoneIsPicked() throws Exception {
        Activity effects = Robolectric.buildActivity(com.liveeffectlib.LiveEffectSettingActivity.class).setup().get();
        ((ViewGroup) ((ViewGroup) ((ViewGroup) effects.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(1)).getChildAt(4).performClick();
        PicMotionActivity motion = Robolectric.buildActivity(PicMotionActivity.class, shadowOf(effects).getNextStartedActivity()).setup().get();
        answerPicker(motion, Activity.RESULT_OK, new Intent().setData(picture("motion.png")));
        // Once a picture is taken, the selection hint is hidden and the texture view draws the
        // same bitmap object the activity holds.
        assertTrue(motion.hasPicture);
        assertEquals(View.GONE, motion.binding.selectHint.getVisibility());
        assertSame(motion.bitmap, motion.binding.textureView.bitmap);
        motion.binding.selectButton.performClick();
        // A cancelled pick with null data, after the select button, makes the screen finish.
        answerPicker(motion, Activity.RESULT_CANCELED, null);
        assertTrue(motion.isFinishing());
    }

    @Test
    public void thePictureEffectsPicturesAreReplacedByThePickedOnes() throws Exception {
        PictureEffectSettingActivity settings = Robolectric.buildActivity(PictureEffectSettingActivity.class).setup().get();
        // One existing picture is added first, so an exact count of 2 afterwards shows the list
        // was replaced, not appended to.
        settings.pictures.add(Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888));
        settings.findViewById(R.id.pick_pictures).performClick();
        Intent picked = new Intent();
        // Multiple selection arrives as ClipData with one item per picture, here a.png and b.png.
        ClipData clip = ClipData.newRawUri("pictures", picture("a.png"));
        clip.addItem(new ClipData.Item(picture("b.png")));
        picked.setClipData(clip);
        answerPicker(settings, Activity.RESULT_OK, picked);
        assertEquals(2, settings.pictures.size());
        // Picked pictures are rescaled to pictureSize in width.
        assertEquals(settings.pictureSize, settings.pictures.get(0).getWidth());
        assertEquals(2, settings.picturesView.getChildCount());
        // The effect list's selection follows the activity's effect type.
        assertEquals(settings.effectType, settings.effectAdapter.selectedName);
        // The pictures are kept and become the particles the home screen draws.
        assertEquals(2, Robolectric.buildActivity(com.model.creative.launcher.Launcher.class).setup().get().mLiveEffectView.renderer.frames.length);
    }

    @Test
    public void theFrameEditorsTopBarStaysBelowTheCutout() {
        FrameEditActivity editor = Robolectric.buildActivity(FrameEditActivity.class).setup().get();
        View topBar = editor.binding().topBar;
        WindowInsetsCompat insets = new WindowInsetsCompat.Builder()
                .setDisplayCutout(new DisplayCutoutCompat(new Rect(0, 80, 0, 0), null)).build();
        // The insets are dispatched to the bar's parent, and the bar is expected to take them as
        // its top margin.
        ViewCompat.dispatchApplyWindowInsets((View) topBar.getParent(), insets);
        assertEquals(80, ((ViewGroup.MarginLayoutParams) topBar.getLayoutParams()).topMargin);
    }
}
