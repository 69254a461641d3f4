package com.model.creative.launcher;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.search.SearchActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The launcher's search entry. */
@RunWith(RobolectricTestRunner.class)
public class LauncherSearchTest {

    @Test
    public void searchEntryOpensThePageWithTheAppsStartedLately() {
        LauncherTestApps.install(RuntimeEnvironment.getApplication());
        Launcher launcher = Robolectric.buildActivity(Launcher.class).setup().get();
        ((LinearLayout) launcher.findViewById(R.id.hotseat)).getChildAt(1).performClick();
        launcher.onSearchRequested();
        Intent search = shadowOf(launcher).getNextStartedActivity();
        assertEquals(SearchActivity.class.getName(), search.getComponent().getClassName());

        SearchActivity page = Robolectric.buildActivity(SearchActivity.class, search).setup().get();
        LinearLayout recent = page.views.container.getChildAt(0).findViewById(R.id.recent_apps_row);
        assertEquals(1, recent.getChildCount());
        assertEquals(((TextView) ((LinearLayout) launcher.findViewById(R.id.hotseat)).getChildAt(1).findViewById(R.id.label)).getText(),
                ((TextView) recent.getChildAt(0)).getText());
    }
}
