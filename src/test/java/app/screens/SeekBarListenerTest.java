/*
 * Tests how seek bars on several settings screens push a new value into views and renderers while
 * it moves, and save or broadcast it. Each test builds its screen with Robolectric, sets progress
 * in code, and reads fields, shared preferences or recorded intents. Values that are saved only on
 * release are checked after release() fires the stop-tracking callback, because setProgress by
 * itself does not.
 */
package app.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.SeekBar;

import com.liveeffectlib.LiveEffectSettingActivity;
import com.liveeffectlib.edit.EditActivity;
import com.liveeffectlib.picmotion.PicMotionActivity;
import com.liveeffectlib.preview.PreviewActivity;
import com.liveeffectlib.rgbLight.RGBLightSettingActivity;
import com.welrovan.controlcenter.ControlCenterPanel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import elements.PlayElement;
import liveprefs.EffectPrefs;
import settings.ControlCenterButtonSetting;

@RunWith(RobolectricTestRunner.class)
public class SeekBarListenerTest {
    /**
     * Shared application context; the preference checks read from it or from the activity under
     * test.
     */
    private final Context app = RuntimeEnvironment.getApplication();

    /** The finger leaves the bar. */
    private static void release(SeekBar bar) {
        // The shadow hands back the listener the screen registered, so this runs the same release
        // code a real touch would reach.
        shadowOf(bar).getOnSeekBarChangeListener().onStopTrackingTouch(bar);
    }

    @Test
    public void controlCentreBrightnessShowsOnBothBarsAndIsKeptPerPanel() {
        ControlCenterPanel panel = new ControlCenterPanel(app);
        // Set before the bar moves, so the saved key ends in this id ("brightness_level_2").
        panel.panelId = 2;
        // Progress 128 is expected to turn into level 50 on both the control bar and the slider,
        // so one bar drives the other.
        panel.brightnessBar.setProgress(128);
        assertEquals(50, panel.brightnessControlBar.level);
        assertEquals(50, panel.slider.level);
        // The level is written to "control_center_pref" only here, not on the progress change
        // above.
        release(panel.brightnessBar);
        assertEquals(50, app.getSharedPreferences("control_center_pref", 0).getInt("brightness_level_2", -1));
    }

    @Test
    public void picMotionSpeedBarShortensTheRunAndKeepsTheSpeed() {
        PicMotionActivity motion = Robolectric.buildActivity(PicMotionActivity.class).setup().get();
        // Moving to 5000 is expected to set the renderer's speed time to 15000 and the play view's
        // animation to 12000 right away.
        motion.binding.speedBar.setProgress(5000);
        assertEquals(15000, motion.binding.glSurfaceView.renderer.renderState.speedTime);
        assertEquals(12000, motion.binding.playView.animDuration);
        // The speed time of 15000 is saved only once the bar is released.
        release(motion.binding.speedBar);
        assertEquals(15000, EffectPrefs.getPrefs(motion).getInt("pref_pic_motion_speed_time", 0));
    }

    @Test
    public void parallaxSensitivityReachesThePlayElementAndIsKeptAndAnnounced() {
        PreviewActivity preview = Robolectric.buildActivity(PreviewActivity.class).setup().get();
        // The sensitivity bar is the third child of the surface view's parent.
        SeekBar bar = (SeekBar) ((ViewGroup) preview.surfaceView.getParent()).getChildAt(2);
        // Progress 150 gives a sensitivity of 1.5, on the renderer and on the first layer's
        // PlayElement.
        bar.setProgress(150);
        assertEquals(1.5f, preview.surfaceView.renderer.sensitivity, 0.001f);
        assertEquals(1.5f, ((PlayElement) preview.surfaceView.renderer.layers.get(0).effect).sensitivity, 0.001f);
        // On release the value is kept under "parallax_wallpaper_sensitivity_x" and a broadcast is
        // sent.
        release(bar);
        assertEquals(1.5f, EffectPrefs.getPrefs(preview).getFloat("parallax_wallpaper_sensitivity_x", 0), 0.001f);
        // The first recorded broadcast must be the sensitivity-change action, so nothing else may
        // broadcast earlier in this test.
        assertEquals("action_parallax_sensitivity_change", shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().get(0).getAction());
    }

    @Test
    public void edgeLightBrightnessIgnoresTheLowestSettings() {
        RGBLightSettingActivity light = Robolectric.buildActivity(RGBLightSettingActivity.class).setup().get();
        light.brightnessBar.setProgress(40);
        assertEquals(40, light.controller.getEffect().brightness);
        // Progress 3 is below the bar's accepted range, so the saved brightness stays at 40.
        light.brightnessBar.setProgress(3);
        assertEquals(40, light.brightness);
    }

    @Test
    public void controlCentreButtonHeightMovesItsPreview() {
        ControlCenterButtonSetting setting = Robolectric.buildActivity(ControlCenterButtonSetting.class).setup().get();
        // The height bar is the second child of the content view.
        SeekBar height = (SeekBar) ((ViewGroup) setting.findViewById(android.R.id.content)).getChildAt(1);
        // This setting is saved while the bar moves, with no release needed.
        height.setProgress(30);
        assertEquals(30, setting.getSharedPreferences("pref_control_center_prefernce", 0).getInt("pref_control_center_button_y_progress", 0));
        WindowManager.LayoutParams params = (WindowManager.LayoutParams) setting.overlay.previewView.getLayoutParams();
        // The room the preview can move in is the screen height minus 160 pixels and the
        // navigation bar.
        int room = setting.getResources().getDisplayMetrics().heightPixels - 160 - util.ViewUtil.navBarHeight(setting);
        // Integer math: with 1000 pixels of room, progress 30 puts the preview at y = 30000 / 100
        // = 300.
        assertEquals(room * 30 / 100, params.y);
    }

    @Test
    public void liveEffectLevelSetsThePreviewsDensityAndTheEditorOpens() {
        LiveEffectSettingActivity setting = Robolectric.buildActivity(LiveEffectSettingActivity.class).setup().get();
        // The level bar is child 0 of the effect view's parent, and the button that opens the
        // editor is child 2.
        ViewGroup tools = (ViewGroup) setting.effectView.getParent();
        ((SeekBar) tools.getChildAt(0)).setProgress(60);
        ((SeekBar) tools.getChildAt(0)).setProgress(8);
        // The second setting, 8, is too low to take effect, so the renderer keeps 60.
        assertEquals(60, setting.effectView.getRenderer().level);
        tools.getChildAt(2).performClick();
        // The editor is started from posted work, so the main looper must run before the started
        // intent can be read.
        ShadowLooper.idleMainLooper();
        assertEquals(EditActivity.class.getName(), shadowOf(setting).getNextStartedActivity().getComponent().getClassName());
    }
}
