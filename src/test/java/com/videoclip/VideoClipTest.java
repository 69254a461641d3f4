package com.videoclip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.SeekBar;

import app.listener.TranscodeCallback;

import com.model.creative.launcher.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The clip screen's speed and the outcome of a save (UiTask 0 on success, DeferredTask 0 on failure). */
@RunWith(RobolectricTestRunner.class)
public class VideoClipTest {

    @Test
    public void aSavedClipReturnsTheChosenSpeedAndClosesTheScreen() {
        VideoClipActivity activity = Robolectric.buildActivity(VideoClipActivity.class).setup().get();
        SeekBar speed = activity.findViewById(R.id.speed_bar);
        shadowOf(speed).getOnSeekBarChangeListener().onProgressChanged(speed, 75, true);
        new TranscodeCallback(activity, 2).onCompleted();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals(1.5f, shadowOf(activity).getResultIntent().getFloatExtra("video_speed", 0), 0.001f);
        assertEquals("Clip saved", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aFailedSaveHidesTheProgressAndSaysSo() {
        VideoClipActivity activity = Robolectric.buildActivity(VideoClipActivity.class).setup().get();
        activity.binding().progressLayout.setVisibility(View.VISIBLE);
        new TranscodeCallback(activity, 2).onFailed(new java.io.IOException("no space"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, activity.binding().progressLayout.getVisibility());
        assertEquals("The clip could not be saved", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
    }
}
