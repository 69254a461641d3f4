/*
 * Tests views that change themselves on a timer or through TaskRunner: a grid pager settling, a
 * weather icon animation, a volume bar hiding, clock themes and hands, and the search page's hot
 * words and tutorial. Views are attached to a fresh activity's content from window() so their
 * attach-time work starts. idle() then moves the main looper's clock forward so the posted work
 * runs.
 */
package app.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.search.SearchActivity;
import com.model.creative.draggablegridviewpager.DraggableGridViewPager;
import com.model.creative.launcher.Launcher;
import com.model.creative.widget.clock.ClockView;
import com.weather.widget.LiuDigtalClock7;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileWriter;
import java.time.Duration;
import java.util.Calendar;

import app.clockwidget.ClockWidgetImages4x4;
import controlbar.VolumeControlView;

@RunWith(RobolectricTestRunner.class)
public class TaskRunnerTest {
    final Application app = RuntimeEnvironment.getApplication();

    static ViewGroup window() {
        // Builds a new activity each call, so each view gets its own window.
        return Robolectric.buildActivity(android.app.Activity.class).setup().get().findViewById(android.R.id.content);
    }

    static void idle(long millis) {
        // Moves the paused main looper's clock ahead and runs what is due; 0 runs only what is
        // already due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    @Test
    public void gridPagerGoesIdleOnceSettled() {
        DraggableGridViewPager pager = new DraggableGridViewPager(app, null);
        for (int i = 0; i < 20; i++) pager.addView(new View(app));
        window().addView(pager);
        // Measured and laid out by hand at 400x400, so one page is 400 pixels wide.
        pager.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        pager.layout(0, 0, 400, 400);
        // Moving to page 1 starts a settling scroll rather than jumping.
        pager.setCurrentItem(1);
        assertEquals(DraggableGridViewPager.SCROLL_STATE_SETTLING, pager.scrollState);
        idle(1000);
        // Nothing draws in the test, so the scroll is driven by calling computeScroll directly.
        pager.computeScroll();
        pager.computeScroll();
        idle(0);
        // Page 1 ends exactly one page width in, at 400.
        assertEquals(400, pager.getScrollX());
        assertEquals(DraggableGridViewPager.SCROLL_STATE_IDLE, pager.scrollState);
    }

    @Test
    public void weatherClockStopsItsIconAnimationAfterThreeSeconds() {
        LiuDigtalClock7 clock = new LiuDigtalClock7(app);
        window().addView(clock);
        AnimationDrawable icon = new AnimationDrawable();
        icon.addFrame(new ColorDrawable(Color.RED), 100);
        icon.addFrame(new ColorDrawable(Color.BLUE), 100);
        // Two frames, so the drawable is a running animation that the clock must stop.
        clock.showWeatherIcon(icon);
        assertTrue(icon.isRunning());
        // Three seconds after it is shown, the clock stops the icon.
        idle(3000);
        assertFalse(icon.isRunning());
        ((ViewGroup) clock.getParent()).removeView(clock);
    }

    @Test
    public void volumeBarHidesTwoSecondsAfterUse() {
        com.welrovan.controlcenter.ControlCenterPanel panel = new com.welrovan.controlcenter.ControlCenterPanel(app);
        window().addView(panel);
        VolumeControlView bar = panel.volumeBar;
        int[] hidden = {0};
        // Counts hide calls, so the test can check the bar hides exactly once.
        bar.callback = () -> hidden[0]++;
        bar.setLevel(50);
        assertTrue(bar.showing);
        // At 1900 ms the bar is still shown; by 2100 ms the two-second timer has hidden it.
        idle(1900);
        assertTrue(bar.showing);
        idle(200);
        assertFalse(bar.showing);
        assertEquals(1, hidden[0]);
    }

    @Test
    public void clockThemeElevenDropsTheSecondHandOfTheThemeBefore() {
        ClockView clock = new ClockView(app);
        clock.themeKey = "kk_clock_theme_key_default_first";
        // The second TaskRunner argument, 8, stays the same in both runs; only the theme key
        // changes.
        new TaskRunner(clock, 8).run();
        assertTrue(clock.secondHand.getDrawable() != null);
        clock.themeKey = "kk_clock_theme_key_default_11";
        new TaskRunner(clock, 8).run();
        // Theme 11 has no second hand but still draws a clock face.
        assertNull(clock.secondHand.getDrawable());
        assertTrue(clock.clockFace.getDrawable() != null);
    }

    @Test
    public void unknownClockThemeFallsBackToTheFirstAndSavesIt() {
        // Saves a theme key that matches no theme before the clock is built.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("pref_widget_clock_theme_key", "missing_theme").commit();
        ClockView clock = new ClockView(app);
        window().addView(clock);
        // The fallback runs once the clock is attached and the looper runs.
        idle(0);
        // The first theme's key replaces the unknown one in the saved preferences.
        assertEquals("kk_clock_theme_key_default_first", PreferenceManager.getDefaultSharedPreferences(app).getString("pref_widget_clock_theme_key", null));
        assertTrue(clock.hourHand.getDrawable() != null);
    }

    @Test
    public void imageClockWidgetTurnsItsHandsToTheTime() {
        Launcher launcher = Robolectric.buildActivity(Launcher.class).setup().get();
        // The launcher adds an image clock to its workspace.
        ClockWidgetImages4x4 clock = (ClockWidgetImages4x4) launcher.addWorkspaceWidget("image_clock");
        idle(0);
        Calendar now = Calendar.getInstance();
        // digit3 is the minute hand: minutes times 6 plus seconds over 10, within 0.2 degrees.
        assertEquals(now.get(Calendar.MINUTE) * 6 + now.get(Calendar.SECOND) / 10f, clock.digit3.getRotation(), 0.2f);
        // digit4 is the second hand: seconds times 6, within one tick.
        assertEquals(now.get(Calendar.SECOND) * 6, clock.digit4.getRotation(), 6f);
    }

    @Test
    public void searchPageShowsTheSavedHotWordsAndTheTutorialClosesIt() throws Exception {
        try (FileWriter out = new FileWriter(new File(app.getFilesDir(), "HotWord.txt"))) {
            // A file with two words and a blank line between them; "news" is expected in the
            // card's third child.
            out.write("weather\n\nnews\n");
        }
        SearchActivity page = Robolectric.buildActivity(SearchActivity.class,
                new Intent(app, SearchActivity.class).putExtra("GUIDE_TO_SHOW_SEARCH", true)).setup().get();
        idle(0);
        ViewGroup card = (ViewGroup) page.views.hotWordLayout;
        assertEquals(View.VISIBLE, card.getVisibility());
        assertEquals("news", ((TextView) ((ViewGroup) card.getChildAt(2)).getChildAt(0)).getText().toString());
        assertFalse(page.isFinishing());
        idle(1500);
        // The page finishes 1500 ms after it opens.
        assertTrue(page.isFinishing());
    }
}
