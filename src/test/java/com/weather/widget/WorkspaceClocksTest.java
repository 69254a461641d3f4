package com.weather.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.model.creative.launcher.Launcher;
import com.model.creative.launcher.PagedViewWidget;
import com.model.creative.launcher.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import com.model.creative.widget.flip.FlipWidgetConfigBottomSheet;
import com.model.creative.widget.flip.FlipWidgetView;

import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import app.clockwidget.ClockWidgetIos4x2;
import app.clockwidget.ClockWidgetIos4x4;

/** The clocks that the widget picker offers beside the others: the 4x2 clock, the world clock and the digital clock with faces. */
@RunWith(RobolectricTestRunner.class)
public class WorkspaceClocksTest {
    static View find(View view, Class<?> type) {
        if (type.isInstance(view)) return view;
        for (int i = 0; view instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) view).getChildCount(); i++) {
            View found = find(((android.view.ViewGroup) view).getChildAt(i), type);
            if (found != null) return found;
        }
        return null;
    }

    View pick(Launcher launcher, String name, Class<?> type) {
        launcher.mSidebar.open();
        launcher.mSidebar.contentLayout.findViewById(R.id.add_widget).performClick();
        for (int i = 0; i < launcher.mWidgetsView.getChildCount(); i++) {
            PagedViewWidget row = (PagedViewWidget) launcher.mWidgetsView.getChildAt(i);
            if (row.getText().toString().equals(name)) row.performClick();
        }
        shadowOf(Looper.getMainLooper()).idle();
        return find(launcher.mWorkspace, type);
    }

    @Test
    public void thePickerPutsTheClocksOnTheHomeScreenAndATapSwitchesTheDigitalClockFace() {
        Launcher launcher = Robolectric.buildActivity(Launcher.class).setup().get();
        assertNotNull(pick(launcher, "Clock 4x2", ClockWidgetIos4x2.class));
        assertNotNull(pick(launcher, "World clock", ClockWidgetIos4x4.class));
        LiuDigtalClock clock = (LiuDigtalClock) pick(launcher, "Digital clock faces", LiuDigtalClock.class);
        assertEquals(0, clock.getDisplayedChild());
        clock.performClick();
        assertEquals(1, clock.getDisplayedChild());
        assertTrue(((TextView) clock.getCurrentView()).getText().toString().contains(","));
    }

    @Test
    public void aNewFlipClockAsksForItsLinesAndShowsThem() {
        Launcher launcher = Robolectric.buildActivity(Launcher.class).setup().get();
        FlipWidgetView flip = (FlipWidgetView) pick(launcher, "Flip clock", FlipWidgetView.class);
        FlipWidgetConfigBottomSheet sheet = (FlipWidgetConfigBottomSheet) ShadowDialog.getLatestDialog();
        sheet.binding.pages.getChildAt(0).performClick();
        android.app.AlertDialog edit = ShadowAlertDialog.getLatestAlertDialog();
        ((TextView) shadowOf(edit).getView()).setText("Gym at 6");
        edit.getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Gym at 6", ((TextView) sheet.binding.pages.getChildAt(0)).getText().toString());
        sheet.binding.applyButton.performClick();
        assertTrue(flip.getText().toString().endsWith("\nGym at 6"));
    }

    @Test
    public void theDateCardRedrawsWhenTheDateChanges() {
        Launcher launcher = Robolectric.buildActivity(Launcher.class).setup().get();
        app.widget.DateTimeWidget card = (app.widget.DateTimeWidget) launcher.addWorkspaceWidget("date_time");
        shadowOf(Looper.getMainLooper()).idle();
        card.dateView.setText("");
        // What the system does at midnight (the receiver is registered once per process).
        new time.TimeReceiver().onReceive(launcher, new android.content.Intent(android.content.Intent.ACTION_DATE_CHANGED));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(card.dateView.getText().length() > 0);
    }
}
