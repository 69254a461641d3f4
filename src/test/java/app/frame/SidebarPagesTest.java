/*
 * Robolectric tests for the sidebar's paged cards in `Launcher`. The config string picks the
 * cards: weather, clock and calendar become pages in the `SidebarWidgetContainer` at child 1 of
 * the table container, each with an indicator dot, while news and recent do not. The calendar page
 * reads events from whatever provider is registered under the `com.android.calendar` authority,
 * and only after `READ_CALENDAR` is granted. Without it, a day tap asks the launcher for the
 * permission. The two nested providers return fixed rows for any query, so the events shown depend
 * only on which provider was registered last.
 */
package app.frame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.model.creative.launcher.Launcher;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class SidebarPagesTest {
    Launcher launcher;

    /** The device's calendar, with one event on any day asked for. */
    public static class OneEventCalendar extends ContentProvider {
        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            MatrixCursor cursor = new MatrixCursor(projection);
            // The values are the event's title, start time 0, red as its colour, and 1.
            cursor.addRow(new Object[]{"Dentist", 0L, Color.RED, 1});
            return cursor;
        }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    @Before
    public void start() {
        launcher = Robolectric.buildActivity(Launcher.class).setup().get();
    }

    /** Opens the sidebar with these cards and lays out its pages (the weather page's text fitting needs a device's fonts). */
    SidebarWidgetContainer openPages(String config) {
        RuntimeEnvironment.getApplication().getSharedPreferences("sidebar_pref_name", 0).edit().putString("sidebar_list_cfg", config).apply();
        launcher.mSidebar.open();
        SidebarWidgetContainer pages = (SidebarWidgetContainer) launcher.mSidebar.tableContainer.getChildAt(1);
        // Configs with weather are returned before layout, so a test can lay them out itself, for
        // example under native graphics.
        if (config.contains("weather")) return pages;
        lay(pages);
        return pages;
    }

    static void lay(View pages) {
        // Exactly 1000 wide with an unlimited height, so each page takes its natural height.
        pages.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        pages.layout(0, 0, 1000, pages.getMeasuredHeight());
    }

    public static class TwoEventCalendar extends OneEventCalendar {
        @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            // Adds a second row to the parent's cursor, so every query returns two events.
            MatrixCursor cursor = (MatrixCursor) super.query(uri, projection, selection, args, sort);
            cursor.addRow(new Object[]{"Gym", 0L, Color.BLUE, 1});
            return cursor;
        }
    }

    @Test
    public void theChosenDaysEventsAllShowInsideTheCard() {
        shadowOf(launcher.getApplication()).grantPermissions(Manifest.permission.READ_CALENDAR);
        Robolectric.buildContentProvider(OneEventCalendar.class).create("com.android.calendar");
        SidebarWidgetContainer pages = openPages("news;calendar");
        CalendarWidget calendar = (CalendarWidget) pages.widgets.get(0);
        // Registering the two-event provider after the sidebar opens means the day tap below
        // queries it.
        Robolectric.buildContentProvider(TwoEventCalendar.class).create("com.android.calendar");
        cell(calendar, "1").itemView.performClick();
        lay(pages);
        RecyclerView events = (RecyclerView) ((LinearLayout) calendar.widgetContainer.getChildAt(0)).getChildAt(2);
        // The events list grows to fit every row. With an `itemHeight` of 60, for example, two
        // events give 120 and nothing scrolls.
        assertEquals(2 * calendar.itemHeight, events.getHeight());
    }

    @Test
    public void sidebarShowsWeatherClockAndCalendarAsPagesWithADotEach() {
        SidebarWidgetContainer pages = openPages("news;weather;clock;recent;calendar");
        // The table container has three children: the recent card plus the container of the three
        // pages.
        assertEquals(3, launcher.mSidebar.tableContainer.getChildCount());
        assertTrue(pages.widgets.get(0) instanceof HourlyForecastWidget);
        assertTrue(pages.widgets.get(1) instanceof SidebarClock);
        assertTrue(pages.widgets.get(2) instanceof CalendarWidget);
        assertEquals(3, pages.indicatorBar.getChildCount());
        assertEquals(3, pages.widgetList.getAdapter().getItemCount());
    }

    @Test
    public void theClockPagesTimeIsDarkOnItsLightCardByDay() {
        SidebarClock clock = (SidebarClock) openPages("news;clock").widgets.get(0);
        // The clock's time is drawn in 0xFF212121, a dark grey.
        assertEquals(0xFF212121, clock.timeView.getCurrentTextColor());
    }

    @Test
    public void allPagesGetTheTallestPagesHeight() {
        SidebarWidgetContainer pages = openPages("news;clock;calendar");
        assertTrue(pages.childHeight > 0);
        // The container, both pages and the first pager row all take the same `childHeight`.
        assertEquals(pages.childHeight, pages.getMeasuredHeight());
        assertEquals(pages.childHeight, ((SidebarClock) pages.widgets.get(0)).contentHeight);
        assertEquals(pages.childHeight, ((CalendarWidget) pages.widgets.get(1)).contentHeight);
        assertEquals(pages.childHeight, pages.widgetList.getChildAt(0).getMeasuredHeight());
    }

    @Test
    public void dotsShowWhileSwipingAndMarkTheCurrentPage() {
        SidebarWidgetContainer pages = openPages("news;clock;calendar");
        PageScrollListener listener = new PageScrollListener(pages, new androidx.recyclerview.widget.PagerSnapHelper());
        // Dragging makes the dot bar fully opaque.
        listener.onScrollStateChanged(pages.widgetList, RecyclerView.SCROLL_STATE_DRAGGING);
        assertEquals(1f, pages.indicatorBar.getAlpha(), 0f);
        // A scroll with the first page in place marks dot 0 at full alpha and the other dots at
        // half.
        listener.onScrolled(pages.widgetList, 0, 0);
        assertEquals(1f, pages.indicatorBar.getChildAt(0).getAlpha(), 0f);
        assertEquals(0.5f, pages.indicatorBar.getChildAt(1).getAlpha(), 0f);
    }

    RecyclerView grid(CalendarWidget calendar) {
        // The day grid is child 0 of the container's first `LinearLayout`, and the events list is
        // child 2.
        return (RecyclerView) ((LinearLayout) calendar.widgetContainer.getChildAt(0)).getChildAt(0);
    }

    DayViewHolder cell(CalendarWidget calendar, String text) {
        // `days` holds the grid's cell texts. Text that is not there gives -1, and then no holder
        // is found.
        return (DayViewHolder) grid(calendar).findViewHolderForAdapterPosition(calendar.days.indexOf(text));
    }

    @Test
    public void tappingADayWithoutCalendarAccessAsksForIt() {
        CalendarWidget calendar = (CalendarWidget) openPages("news;calendar").widgets.get(0);
        cell(calendar, "1").itemView.performClick();
        // Without permission the tap leaves `selectedDay` at 0, records the calendar as the view
        // waiting on the request, and asks for `READ_CALENDAR`.
        assertEquals(0, calendar.selectedDay);
        assertSame(calendar, launcher.mPermissionReqBaseView);
        assertEquals(Manifest.permission.READ_CALENDAR, shadowOf(launcher).getLastRequestedPermission().requestedPermissions[0]);
        shadowOf(launcher.getApplication()).grantPermissions(Manifest.permission.READ_CALENDAR);
        Robolectric.buildContentProvider(OneEventCalendar.class).create("com.android.calendar");
        // Grant result 0 is `PERMISSION_GRANTED`. The launcher passes it to the waiting calendar,
        // which then loads the provider's event.
        launcher.onRequestPermissionsResult(0, new String[]{Manifest.permission.READ_CALENDAR}, new int[]{0});
        assertEquals("Dentist", calendar.events.get(0).title);
    }

    @Test
    public void refreshingTheSidebarReloadsEveryPage() {
        CalendarWidget calendar = (CalendarWidget) openPages("news;clock;calendar").widgets.get(1);
        // Without permission, the events list holds a single placeholder whose title is the
        // no-permission message.
        assertEquals(launcher.getString(com.model.creative.launcher.R.string.calendar_no_permission), calendar.events.get(0).title);
        shadowOf(launcher.getApplication()).grantPermissions(Manifest.permission.READ_CALENDAR);
        Robolectric.buildContentProvider(OneEventCalendar.class).create("com.android.calendar");
        // `refresh(true)` reloads every page, so the calendar picks up the newly granted events.
        launcher.mSidebar.refresh(true);
        assertEquals("Dentist", calendar.events.get(0).title);
    }

    @Test
    public void tappingADayMarksItAndListsItsEventsFromTheCalendar() {
        shadowOf(launcher.getApplication()).grantPermissions(Manifest.permission.READ_CALENDAR);
        Robolectric.buildContentProvider(OneEventCalendar.class).create("com.android.calendar");
        CalendarWidget calendar = (CalendarWidget) openPages("news;calendar").widgets.get(0);
        cell(calendar, "1").itemView.performClick();
        assertEquals(1, calendar.selectedDay);
        assertEquals("Dentist", calendar.events.get(0).title);
        assertEquals(Color.RED, calendar.events.get(0).color);
        RecyclerView grid = grid(calendar);
        // Laying the grid out again rebinds its cells, so they show the new selection.
        grid.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        grid.layout(0, 0, 1000, grid.getMeasuredHeight());
        assertEquals(Color.WHITE, cell(calendar, "1").dayText.getCurrentTextColor());
        String today = String.valueOf(Calendar.getInstance().get(Calendar.DAY_OF_MONTH));
        // Today's cell is red (0xFFFF2222). The check is skipped when today is the 1st, because
        // that cell is the selected one and is drawn white.
        if (!today.equals("1")) assertEquals(0xFFFF2222, cell(calendar, today).dayText.getCurrentTextColor());
    }

    @Test
    public void tappingAWeekdayLetterOpensTheCalendarApp() {
        shadowOf(launcher.getApplication()).grantPermissions(Manifest.permission.READ_CALENDAR);
        CalendarWidget calendar = (CalendarWidget) openPages("news;calendar").widgets.get(0);
        grid(calendar).findViewHolderForAdapterPosition(0).itemView.performClick();
        // Position 0 is a weekday letter. Tapping it opens the calendar app through a selector
        // intent and selects no day.
        assertTrue(shadowOf(launcher).getNextStartedActivity().getSelector().hasCategory(Intent.CATEGORY_APP_CALENDAR));
        assertEquals(0, calendar.selectedDay);
    }

    /** With no calendar page to set the height, the weather page still shows its hourly temperatures whole. */
    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    public void theWeatherPageAloneShowsItsHourlyTemperaturesWhole() {
        // Native graphics measure text with real fonts. That lets the check below compare the
        // forecast view's laid-out height with its natural height and make sure it ends inside the
        // card.
        SidebarWidgetContainer pages = openPages("news;weather_os14");
        lay(pages);
        HourlyForecastWidget weather = (HourlyForecastWidget) pages.widgets.get(0);
        View temperature = weather.findViewById(com.model.creative.launcher.R.id.forecast6);
        android.graphics.Rect bounds = new android.graphics.Rect(0, 0, temperature.getWidth(), temperature.getHeight());
        weather.offsetDescendantRectToMyCoords(temperature, bounds);
        assertTrue(bounds.bottom <= weather.widgetContainer.getBottom());
        int shown = temperature.getHeight();
        temperature.measure(0, 0);
        assertEquals(temperature.getMeasuredHeight(), shown);
    }
}
