/*
 * Robolectric tests for the sidebar's recent-apps card in `Launcher`. The `@Before` step makes
 * "recent" the only sidebar card, sets `pref_teaching_shown`, opens the sidebar and takes the
 * first child of its table container as the widget. One test checks that the toggle button shows
 * and hides the overflow grid. The other binds a hand-made app item and checks that tapping it
 * starts that app's component.
 */
package app.frame;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.FrameLayout;

import com.model.creative.launcher.Launcher;
import com.model.creative.launcher.ShortcutInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class RecentAppsWidgetTest {
    Launcher launcher;
    RecentAppsWidget widget;

    @Before
    public void start() {
        // With "recent" as the whole config, the recent-apps card is the container's first child,
        // which is what the cast below needs.
        org.robolectric.RuntimeEnvironment.getApplication().getSharedPreferences("sidebar_pref_name", 0).edit().putString("sidebar_list_cfg", "recent").apply();
        android.preference.PreferenceManager.getDefaultSharedPreferences(org.robolectric.RuntimeEnvironment.getApplication()).edit().putBoolean("pref_teaching_shown", true).apply();
        launcher = Robolectric.buildActivity(Launcher.class).setup().get();
        launcher.mSidebar.open();
        widget = (RecentAppsWidget) launcher.mSidebar.tableContainer.getChildAt(0);
    }

    @Test
    public void toggleButtonShowsAndHidesTheOverflowGrid() {
        // Each click flips the overflow grid, first to `VISIBLE` and then back to `GONE`.
        widget.toggleButton.performClick();
        assertEquals(View.VISIBLE, widget.overflowList.getVisibility());
        widget.toggleButton.performClick();
        assertEquals(View.GONE, widget.overflowList.getVisibility());
    }

    @Test
    public void tappingARecentAppStartsIt() {
        ComponentName mail = new ComponentName("com.example.mail", "com.example.mail.Main");
        ShortcutInfo info = new ShortcutInfo();
        // `makeMainActivity` builds a MAIN/LAUNCHER intent aimed at the component.
        info.intent = Intent.makeMainActivity(mail);
        ArrayList<AppItem> items = new ArrayList<>();
        // The item's key is the flattened component name, and a 4 x 4 bitmap serves as its icon.
        items.add(new AppItem(info, "Mail", mail.flattenToString(), Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888)));
        widget.topAdapter.items = items;
        IconViewHolder holder = widget.topAdapter.onCreateViewHolder(new FrameLayout(launcher), 0);
        widget.topAdapter.onBindViewHolder(holder, 0);
        assertEquals("Mail", holder.label.getText().toString());
        holder.itemView.performClick();
        // The click starts the item's own intent, so the started component is the one that was put
        // in.
        assertEquals(mail, shadowOf(launcher).getNextStartedActivity().getComponent());
    }
}
