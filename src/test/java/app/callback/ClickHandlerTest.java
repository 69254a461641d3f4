/*
 * Checks two click handlers: the video clip save button, which refuses a range over 30 seconds and
 * otherwise starts saving, and the set-default guide button, which hands off to the home-choice
 * guide and closes.
 */
package app.callback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import com.midelor.launcherguide.GuideSetDefaultActivity;
import com.model.creative.launcher.R;
import com.model.creative.launcher.guide.SetDefaultLauncherActivity;
import com.videoclip.VideoClipActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ClickHandlerTest {
    @Test
    public void theClipSaveButtonRefusesARangeOver30SecondsAndStartsTheSaveOfAValidOne() {
        VideoClipActivity activity = Robolectric.buildActivity(VideoClipActivity.class).setup().get();
        // A 60 s clip cut from 5 s to 40 s gives a 35 s range. That is over 30 s, so the save must
        // show the invalid-range toast and leave the progress layout hidden.
        activity.duration = 60000;
        activity.startTime = 5000;
        activity.endTime = 40000;
        activity.findViewById(R.id.save).performClick();
        assertEquals(activity.getString(R.string.video_clip_tip_invalid_range), ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, activity.binding().progressLayout.getVisibility());
        // From 5 s to 20 s is 15 s, so the save starts and shows the progress layout.
        activity.endTime = 20000;
        activity.findViewById(R.id.save).performClick();
        assertEquals(View.VISIBLE, activity.binding().progressLayout.getVisibility());
    }

    @Test
    public void theSetDefaultGuideButtonOpensTheHomeChoiceAndCloses() {
        SetDefaultLauncherActivity activity = Robolectric.buildActivity(SetDefaultLauncherActivity.class).setup().get();
        // button1 must start the guide screen and finish this one.
        activity.findViewById(android.R.id.button1).performClick();
        assertEquals(GuideSetDefaultActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }
}
