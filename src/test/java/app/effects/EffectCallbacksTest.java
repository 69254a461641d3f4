/*
 * Robolectric tests for the live-effect settings screen, the picture-effect settings screen, the
 * app picker, the sliding menu's page callback and a stream rewinder. Most tests build a real
 * activity with `setup()` and then reach views by child index, so they rely on the layout's order.
 * The content root's first child holds the effect list at index 0 and the tools row at index 1.
 * `EffectCallbacks` is built from a reward ad, a `CustomViewAbove`, or a stream with a buffer
 * pool, and each form serves a different callback. Settings travel between screens through
 * `SharedPreferences`, which is how the saved effect, colours and pictures reach a freshly built
 * activity.
 */
package app.effects;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.graphics.drawable.ColorDrawable;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.bumptech.glide.load.engine.bitmap_recycle.LruArrayPool;
import com.liveeffectlib.LiveEffectSettingActivity;
import com.liveeffectlib.PictureEffectSettingActivity;
import com.model.creative.launcher.Launcher;
import com.model.creative.launcher.R;
import com.model.creative.slidingmenu.lib.CustomViewAbove;
import com.model.creative.slidingmenu.lib.CustomViewBehind;
import com.welrovan.select.activities.SelectAppsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

@RunWith(RobolectricTestRunner.class)
public class EffectCallbacksTest {

    /**
     * `setup()` runs create, start and resume, so the views exist before any test reads or clicks
     * them.
     */
    LiveEffectSettingActivity setting() {
        return Robolectric.buildActivity(LiveEffectSettingActivity.class).setup().get();
    }

    void choose(LiveEffectSettingActivity setting, String name) {
        // Assumes the content root's first child is a group whose child 0 is the effect list. If
        // those children are reordered, every test that calls `choose` breaks.
        ListView list = (ListView) ((ViewGroup) ((ViewGroup) setting.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(0);
        // Clicks every row whose item equals `name`, using the position as the id. A name that
        // appears twice is clicked twice, and a name not in the list clicks nothing, which leaves
        // the selection as it was.
        for (int i = 0; i < list.getCount(); i++) {
            if (name.equals(list.getItemAtPosition(i))) list.performItemClick(null, i, i);
        }
    }

    @Test
    public void choosingATrailSavesItAndShowsItOnThePreview() {
        LiveEffectSettingActivity setting = setting();
        choose(setting, "cat");
        assertEquals("cat", setting.effectName);
        // `savedEffectName` reads the stored choice, so this shows the pick was persisted and not
        // only held in the field.
        assertEquals("cat", LiveEffectSettingActivity.savedEffectName(setting));
        // The renderer built for "cat" holds three frames.
        assertEquals(3, setting.effectView.getRenderer().frames.length);
    }

    /** Scrolled to its end, the list's last row, the breathing light, shows above the tools. */
    @Test
    public void theLastEffectScrollsIntoViewAboveTheTools() {
        LiveEffectSettingActivity setting = setting();
        View tools = (View) setting.swatchRow.getParent();
        ListView list = (ListView) ((ViewGroup) tools.getParent()).getChildAt(0);
        // `setSelection` only schedules the scroll. Idling the main looper runs the layout pass,
        // so `getChildAt` then sees the rows at the end of the list.
        list.setSelection(list.getCount() - 1);
        shadowOf(Looper.getMainLooper()).idle();
        View last = list.getChildAt(list.getChildCount() - 1);
        int[] row = new int[2];
        int[] below = new int[2];
        last.getLocationInWindow(row);
        tools.getLocationInWindow(below);
        assertEquals(LiveEffectSettingActivity.BREATH_LIGHT, list.getItemAtPosition(list.getLastVisiblePosition()));
        // `row[1] + height` is the last row's bottom edge in window coordinates. For example, a
        // row at y 900 with height 100 passes only if the tools row starts at y 1000 or lower.
        assertTrue(row[1] + last.getHeight() <= below[1]);
    }

    @Test
    public void breathingLightWaitsForAWatchedAdThatTheStandInNeverShows() {
        LiveEffectSettingActivity setting = setting();
        choose(setting, "cat");
        choose(setting, LiveEffectSettingActivity.BREATH_LIGHT);
        // With no reward earned the breathing light is refused: the saved name and the checked row
        // both stay on "cat", and a toast gives the reason.
        assertEquals("cat", LiveEffectSettingActivity.savedEffectName(setting));
        assertEquals("cat", setting.list.getItemAtPosition(setting.list.getCheckedItemPosition()));
        assertEquals("No video is available to unlock this effect now", ShadowToast.getTextOfLatestToast());
        // What the ads SDK would do once the user has watched the ad to its end.
        new EffectCallbacks(setting.rewardAd).onUserEarnedReward(null);
        // Once the reward callback runs, the earlier refused choice is applied: it is saved and
        // checked.
        assertEquals(LiveEffectSettingActivity.BREATH_LIGHT, LiveEffectSettingActivity.savedEffectName(setting));
        assertEquals(LiveEffectSettingActivity.BREATH_LIGHT, setting.list.getItemAtPosition(setting.list.getCheckedItemPosition()));
        // `assertSame` shows the renderer shares the activity's colour array itself, so later
        // edits to that array reach the preview.
        assertSame(setting.breathColors, setting.effectView.getRenderer().breathColors);
        assertEquals(3, setting.swatchRow.getChildCount());
    }

    @Test
    public void aSwatchsColourChangesTheLightAndTheFirstIsRepeatedLast() {
        // With `pref_prime_user` set, the breathing light can be chosen directly, without the
        // reward step.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putBoolean("pref_prime_user", true).commit();
        // The controller is kept so the activity can be paused later, which is when the colours
        // are expected to be stored.
        ActivityController<LiveEffectSettingActivity> controller = Robolectric.buildActivity(LiveEffectSettingActivity.class).setup();
        LiveEffectSettingActivity setting = controller.get();
        choose(setting, LiveEffectSettingActivity.BREATH_LIGHT);
        setting.swatchRow.getChildAt(0).performClick();
        ((ViewGroup) shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getView()).getChildAt(5).performClick();
        // The sixth palette entry turns swatch 0 blue. The four-entry array then reads blue,
        // green, blue, blue, and its last entry repeats the first.
        assertArrayEquals(new int[]{Color.BLUE, Color.GREEN, Color.BLUE, Color.BLUE}, setting.colors);
        // The palette's custom swatch: the custom colour dialog shows the swatch's colour, and OK sets it.
        setting.swatchRow.getChildAt(1).performClick();
        AlertDialog palette = ShadowAlertDialog.getLatestAlertDialog();
        ((com.android.colorpicker.ui.ColorPickerPalette) shadowOf(palette).getView()).customSwatch.performClick();
        android.app.Dialog custom = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        // The custom dialog starts from swatch 1's colour, #00FF00, which is the green in the
        // array.
        assertEquals("#00FF00", ((android.widget.TextView) custom.findViewById(com.model.creative.launcher.R.id.color_picker_hex)).getText().toString());
        custom.findViewById(android.R.id.button1).performClick();
        // Pressing OK in the custom dialog also closes the palette that opened it.
        assertFalse(palette.isShowing());
        // Swatch 0 still draws blue, so editing swatch 1 did not touch it.
        assertEquals(Color.BLUE, ((ColorDrawable) ((ImageView) setting.swatchRow.getChildAt(0)).getDrawable()).getColor());
        // The light item holds the same colour array as the activity.
        assertSame(setting.colors, setting.effectView.getLightItem().colors);
        // Pausing stores the colours. A new `Launcher` then reads them into its live-effect
        // renderer, where the first breathing colour comes back blue.
        controller.pause();
        Launcher launcher = Robolectric.buildActivity(Launcher.class).setup().get();
        assertEquals(Color.BLUE, launcher.mLiveEffectView.renderer.breathColors[0]);
    }

    @Test
    public void theTypedPictureSizeIsKeptAndThePickerOpens() {
        LiveEffectSettingActivity setting = setting();
        // Child 3 of the tools row opens the picture-effect settings.
        ViewGroup tools = (ViewGroup) ((ViewGroup) ((ViewGroup) setting.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(1);
        tools.getChildAt(3).performClick();
        assertEquals(PictureEffectSettingActivity.class.getName(), shadowOf(setting).getNextStartedActivity().getComponent().getClassName());
        // This instance is built without the started intent, so it works from stored settings
        // alone.
        PictureEffectSettingActivity settings = Robolectric.buildActivity(PictureEffectSettingActivity.class).setup().get();
        // Child 3 of the root is the button that opens the size dialog.
        LinearLayout root = (LinearLayout) ((ViewGroup) settings.findViewById(android.R.id.content)).getChildAt(0);
        ((Button) root.getChildAt(3)).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(dialog).getView()).setText(" 50 ");
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Idling runs work that was posted after OK, including the launch of the picker.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(50, settings.inputValue);
        // The typed value is in dp and `pictureSize` is that value in pixels, truncated to an int.
        // At density 1.5, for example, 50 gives 75.
        assertEquals((int) (50 * settings.getResources().getDisplayMetrics().density), settings.pictureSize);
        assertTrue(shadowOf(settings).getNextStartedActivityForResult() != null);
    }

    @Test
    public void thePickedPicturesAreShownWhenThePictureEffectIsReopened() throws Exception {
        LiveEffectSettingActivity setting = setting();
        View pictures = ((ViewGroup) ((ViewGroup) ((ViewGroup) setting.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(1)).getChildAt(3);
        pictures.performClick();
        // Built from the intent the settings screen actually started, so it gets whatever extras
        // that screen passed.
        PictureEffectSettingActivity settings = Robolectric.buildActivity(PictureEffectSettingActivity.class, shadowOf(setting).getNextStartedActivity()).setup().get();
        settings.findViewById(R.id.pick_pictures).performClick();
        // A real 40 x 20 PNG in the cache directory is handed back as the picker's result through
        // its file URI.
        File file = new File(settings.getCacheDir(), "a.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(settings).receiveResult(shadowOf(settings).getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        // Finishing and reopening shows that the picked picture outlives the instance that
        // received it.
        settings.finish();
        pictures.performClick();
        PictureEffectSettingActivity reopened = Robolectric.buildActivity(PictureEffectSettingActivity.class, shadowOf(setting).getNextStartedActivity()).setup().get();
        assertEquals(1, reopened.picturesView.getChildCount());
        assertEquals(settings.getSelectedEffect(), reopened.effectAdapter.selectedName);
        // The reloaded picture is scaled so that its width equals `pictureSize`.
        assertEquals(settings.pictureSize, reopened.pictures.get(0).getWidth());
        ((ListView) ((ViewGroup) ((ViewGroup) reopened.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(1)).performItemClick(null, 1, 1);
        assertEquals("picture_disc", LiveEffectSettingActivity.savedEffectName(reopened));
        assertEquals("picture_disc", reopened.effectAdapter.selectedName);
    }

    @Test
    public void theAppPickersTitleCountsTheTickedApps() {
        // Registers one launcher activity with the package manager, so the picker has an app to
        // list.
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = "com.example.mail";
        info.activityInfo.name = "com.example.mail.Main";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .addResolveInfoForIntent(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER), info);
        SelectAppsActivity picker = Robolectric.buildActivity(SelectAppsActivity.class).setup().get();
        // The total comes from the static `appList` rather than a fixed count. With one app the
        // title reads "(0/1)", and after one tick it reads "(1/1)".
        String all = "/" + SelectAppsActivity.appList.size() + ")";
        assertEquals(picker.title + " (0" + all, picker.titleView.getText().toString());
        picker.listView.performItemClick(null, 0, 0);
        assertEquals(picker.title + " (1" + all, picker.titleView.getText().toString());
    }

    @Test
    public void theMenuTakesTouchesOnlyOnTheSidePages() {
        CustomViewAbove above = new CustomViewAbove(RuntimeEnvironment.getApplication());
        above.menu = new CustomViewBehind(RuntimeEnvironment.getApplication());
        // Page 1 turns the menu's children off and page 2 turns them on. Each call wraps the same
        // view in a new `EffectCallbacks`.
        new EffectCallbacks(above).onPageSelected(1);
        assertFalse(above.menu.childrenEnabled);
        new EffectCallbacks(above).onPageSelected(2);
        assertTrue(above.menu.childrenEnabled);
    }

    @Test
    public void theRewinderGivesTheStreamBackFromItsStart() throws Exception {
        InputStream source = new ByteArrayInputStream(new byte[]{1, 2, 3});
        // Glide's `LruArrayPool` supplies the byte buffers the rewinder works with.
        EffectCallbacks rewinder = new EffectCallbacks(source, new LruArrayPool());
        InputStream stream = (InputStream) rewinder.rewindAndGet();
        assertEquals(1, stream.read());
        assertEquals(2, stream.read());
        // After two bytes have been read, `rewindAndGet` returns the same stream object reset to
        // its start, so the next read gives 1 again.
        assertSame(stream, rewinder.rewindAndGet());
        assertEquals(1, stream.read());
        rewinder.cleanup();
    }
}
