/*
 * Robolectric tests for the sidebar edit screen and a few sidebar click handlers. The card list is
 * a semicolon-separated string stored under `sidebar_list_cfg` in `sidebar_pref_name`. `open`
 * writes it, builds the activity and lays out both lists so their rows exist. The tests press a
 * row's action button and read the saved string back. They also cover the long-press ripple on a
 * row, the divider offsets, the `SwitchWidget` header link and an `ItemClickListener` of type 2
 * over a `RecentAppsAdapter`.
 */
package app.frame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.model.creative.launcher.R;
import com.model.creative.ripple.layout.RippleView;
import com.model.creative.slidingmenu.custom.SidebarEditActivity;
import com.model.creative.switchwidget.SettingSwitchActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import search.RecentAppsAdapter;
import searchresult.ListItem;
import switches.SwitchWidget;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SidebarEditTest {

    SidebarEditActivity open(String config) {
        // `apply()` updates the in-memory preferences at once, so the activity built next reads
        // this config.
        RuntimeEnvironment.getApplication().getSharedPreferences("sidebar_pref_name", 0).edit().putString("sidebar_list_cfg", config).apply();
        SidebarEditActivity activity = Robolectric.buildActivity(SidebarEditActivity.class).setup().get();
        for (int id : new int[]{R.id.sidebar_selected_list, R.id.sidebar_available_list}) {
            RecyclerView list = activity.findViewById(id);
            // `measure(0, 0)` is unspecified in both directions. Laying out 1000 wide at the full
            // measured height gives every row a view, so `getChildAt(i)` is the row at adapter
            // position i.
            list.measure(0, 0);
            list.layout(0, 0, 1000, list.getMeasuredHeight());
        }
        return activity;
    }

    String saved() {
        // Returns null when no config has been saved.
        return RuntimeEnvironment.getApplication().getSharedPreferences("sidebar_pref_name", 0).getString("sidebar_list_cfg", null);
    }

    @Test
    public void removingACardMovesItToTheAddableOnesAndSaves() {
        SidebarEditActivity activity = open("weather;wallpaper;calendar");
        RecyclerView selected = activity.findViewById(R.id.sidebar_selected_list);
        // Row 1 is "wallpaper", and removing it drops it from the middle of the saved string.
        selected.getChildAt(1).findViewById(R.id.action_button).performClick();
        assertEquals("weather;calendar", saved());
        RecyclerView available = activity.findViewById(R.id.sidebar_available_list);
        // The available list changed, so it is laid out again before its children are read.
        available.measure(0, 0);
        available.layout(0, 0, 1000, available.getMeasuredHeight());
        int last = activity.availableItems.size() - 1;
        // A removed card is appended to the end of the addable cards.
        assertEquals("wallpaper", activity.availableItems.get(last));
        assertEquals("Wallpaper", ((TextView) available.getChildAt(last).findViewById(R.id.widget_title)).getText().toString());
    }

    @Test
    public void addingACardAppendsItAndSaves() {
        SidebarEditActivity activity = open("weather");
        RecyclerView available = activity.findViewById(R.id.sidebar_available_list);
        assertEquals("recent", activity.availableItems.get(0));
        available.getChildAt(0).findViewById(R.id.action_button).performClick();
        assertEquals("weather;recent", saved());
        // After "recent" is added, seven addable cards remain.
        assertEquals(7, activity.availableItems.size());
    }

    @Test
    public void theOs14WeatherCardIsOffered() {
        SidebarEditActivity activity = open("recent");
        RecyclerView available = activity.findViewById(R.id.sidebar_available_list);
        // The row is found by the card's name, so the test does not depend on where "weather_os14"
        // sits in the list.
        available.getChildAt(activity.availableItems.indexOf("weather_os14")).findViewById(R.id.action_button).performClick();
        assertEquals("recent;weather_os14", saved());
    }

    @Test
    public void aLongPressOnACardRipplesOverItFrameByFrame() {
        RippleView row = (RippleView) ((RecyclerView) open("weather").findViewById(R.id.sidebar_selected_list)).getChildAt(0);
        long t = SystemClock.uptimeMillis();
        // A down event at (100, 20) falls inside the row. Holding it for the long-press timeout
        // starts the ripple.
        row.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 20, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getLongPressTimeout()));
        // `startTime` records when the ripple began, so it is no earlier than the down time.
        assertTrue(row.startTime >= t);
        Canvas canvas = new Canvas(Bitmap.createBitmap(1000, 200, Bitmap.Config.ARGB_8888));
        // The first draw paints a frame mid-ripple. After a second has passed, another draw finds
        // the ripple finished and `startTime` reset to -1.
        row.draw(canvas);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        row.draw(canvas);
        assertEquals(-1, row.startTime);
    }

    @Test
    public void dividersLeaveNoGapAfterTheLastRow() {
        SidebarEditActivity activity = open("weather;clock");
        RecyclerView selected = activity.findViewById(R.id.sidebar_selected_list);
        DividerDecoration divider = (DividerDecoration) selected.getItemDecorationAt(0);
        Rect first = new Rect(), last = new Rect();
        divider.getItemOffsets(first, selected.getChildAt(0), selected, stateOf(selected));
        divider.getItemOffsets(last, selected.getChildAt(1), selected, stateOf(selected));
        // Every row but the last gets a bottom offset equal to the divider's height. The last row
        // gets 0, so no gap is left under the list.
        assertEquals(divider.divider.getIntrinsicHeight(), first.bottom);
        assertEquals(0, last.bottom);
    }

    /**
     * `getItemOffsets` needs a `RecyclerView.State`, so this reads the list's private `mState`
     * field by reflection. Any reflection failure is rethrown as an `AssertionError`.
     */
    static RecyclerView.State stateOf(RecyclerView list) {
        try {
            java.lang.reflect.Field f = RecyclerView.class.getDeclaredField("mState");
            f.setAccessible(true);
            return (RecyclerView.State) f.get(list);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void switchWidgetTitleOpensItsSettings() {
        Context context = Robolectric.buildActivity(android.app.Activity.class).setup().get();
        // The widget id given to the constructor reaches `SettingSwitchActivity` as the long extra
        // `WidgetId`.
        SwitchWidget widget = new SwitchWidget(context, 42);
        widget.headerView.performClick();
        Intent started = shadowOf((android.app.Activity) context).getNextStartedActivity();
        assertEquals(SettingSwitchActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(42, started.getLongExtra("WidgetId", 0));
    }

    @Test
    public void recentSearchItemOpensItsAppAndNoIntentDoesNothing() {
        android.app.Activity activity = Robolectric.buildActivity(android.app.Activity.class).setup().get();
        RecentAppsAdapter adapter = new RecentAppsAdapter(activity);
        ListItem item = new ListItem();
        item.intent = new Intent("no.such.ACTION");
        // Robolectric records the start even though no activity handles the action. Once the
        // item's intent is null, a click starts nothing.
        new ItemClickListener(2, adapter, item).onClick(null);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals("no.such.ACTION", started.getAction());
        item.intent = null;
        new ItemClickListener(2, adapter, item).onClick(null);
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
