/*
 * Starts the video clip flow from the settings: MainActivity asks for a video or a picture through
 * for-result intents, then passes the picked video to VideoClipActivity. The tests move the speed
 * bar and call TranscodeCallback directly in place of a real transcode, then check the result
 * intent, the toast and which activities finish. The duration test registers fake metadata so the
 * screen can compute its initial range.
 */
package com.videoclip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import app.listener.TranscodeCallback;

import com.model.creative.launcher.LauncherSetting;
import com.model.creative.launcher.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowToast;

/** The clip screen's speed and the outcome of a save (UiTask 0 on success, DeferredTask 0 on failure). */
@RunWith(RobolectricTestRunner.class)
public class VideoClipTest {

    @Test
    public void aVideoPickedFromTheSettingsIsTrimmedAndTheSavedClipReturnsTheChosenSpeed() {
        LauncherSetting setting = Robolectric.buildActivity(LauncherSetting.class).setup().get();
        setting.findPreference("pref_video_clip").performClick(setting.getPreferenceScreen());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, shadowOf(setting).getNextStartedActivity()).setup().get();
        // The buttons sit in the first child of the content view: child 0 asks for a video, child
        // 1 for a picture.
        ViewGroup buttons = (ViewGroup) ((ViewGroup) main.findViewById(android.R.id.content)).getChildAt(0);
        buttons.getChildAt(1).performClick();  // a picture may be picked too (ActionClickListener2 2)
        assertEquals("image/*", shadowOf(main).getNextStartedActivityForResult().intent.getType());
        buttons.getChildAt(0).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(main).getNextStartedActivityForResult();
        assertEquals("video/*", pick.intent.getType());
        // Returning a picked video makes MainActivity start the clip screen for a result.
        shadowOf(main).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/video/1")));
        ShadowActivity.IntentForResult clip = shadowOf(main).getNextStartedActivityForResult();
        VideoClipActivity activity = Robolectric.buildActivity(VideoClipActivity.class, clip.intent).setup().get();
        SeekBar speed = activity.findViewById(R.id.speed_bar);
        // Calls the listener directly, as if the user moved the bar; the assertion below expects
        // progress 75 to mean speed 1.5.
        shadowOf(speed).getOnSeekBarChangeListener().onProgressChanged(speed, 75, true);
        new TranscodeCallback(activity, 2).onCompleted();
        // The callback posts its work to the main thread, so the looper is drained before
        // checking.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals(1.5f, shadowOf(activity).getResultIntent().getFloatExtra("video_speed", 0), 0.001f);
        assertEquals("Clip saved", ShadowToast.getTextOfLatestToast());
        // Handing the clip's result back to MainActivity makes it finish too.
        shadowOf(main).receiveResult(clip.intent, Activity.RESULT_OK, shadowOf(activity).getResultIntent());
        assertTrue(main.isFinishing());
    }

    @Test
    public void theClipScreenOpensOnTheVideosFirst30Seconds() {
        // Gives the URI a 45000 ms, 45-second duration that the metadata retriever will report.
        ShadowMediaMetadataRetriever.addMetadata("content://media/video/2", MediaMetadataRetriever.METADATA_KEY_DURATION, "45000");
        LauncherSetting setting = Robolectric.buildActivity(LauncherSetting.class).setup().get();
        setting.findPreference("pref_video_clip").performClick(setting.getPreferenceScreen());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, shadowOf(setting).getNextStartedActivity()).setup().get();
        ((ViewGroup) ((ViewGroup) main.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(0).performClick();
        Intent pick = shadowOf(main).getNextStartedActivityForResult().intent;
        shadowOf(main).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/video/2")));
        VideoClipActivity clip = Robolectric.buildActivity(VideoClipActivity.class, shadowOf(main).getNextStartedActivityForResult().intent).setup().get();
        // A 45-second video opens on 0 to 30 seconds, so the end time is 30000 ms and not 45000.
        assertEquals("00:00 - 00:30", ((TextView) clip.findViewById(R.id.clip_range)).getText().toString());
        assertEquals(30000, clip.endTime);
    }

    @Test
    public void aFailedSaveHidesTheProgressAndSaysSo() {
        // Built without an intent; only the failure path is exercised.
        VideoClipActivity activity = Robolectric.buildActivity(VideoClipActivity.class).setup().get();
        // Made visible first, so hiding it is observable.
        activity.binding().progressLayout.setVisibility(View.VISIBLE);
        new TranscodeCallback(activity, 2).onFailed(new java.io.IOException("no space"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, activity.binding().progressLayout.getVisibility());
        assertEquals("The clip could not be saved", ShadowToast.getTextOfLatestToast());
        // On failure the activity stays open.
        assertFalse(activity.isFinishing());
    }
}
