/*
 * Robolectric tests that start the Launcher activity over fake launchable apps and check the
 * first-start layout of the hotseat and workspace pages. They also check that tapping a workspace
 * icon starts its app, that the hotseat's first child opens the all-apps view with haptic
 * feedback, and that overflow apps spill onto a second page. The @Before step installs the ten
 * standard apps, and each test calls start() itself, so a test that needs more apps must install
 * them before start().
 */
package com.model.creative.launcher;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LauncherTest {

    /**
     * Set only by start(), so page() and the launcher fields are unusable until a test has called
     * it.
     */
    private Launcher launcher;

    @Before
    public void startLauncher() {
        LauncherTestApps.install(RuntimeEnvironment.getApplication());
    }

    private void start() {
        // setup() drives the activity through its lifecycle, so the first-start layout already
        // exists once this returns.
        launcher = Robolectric.buildActivity(Launcher.class).setup().get();
    }

    private CellLayout page(int index) {
        return (CellLayout) launcher.mWorkspace.getPageAt(index);
    }

    @Test
    public void firstStartLaysOutInstalledAppsInHotseatAndWorkspace() {
        start();
        // The hotseat holds one child more than HOTSEAT_COUNT, and the third test treats child 0
        // as the all-apps button.
        assertEquals(Launcher.HOTSEAT_COUNT + 1, launcher.mHotseat.getShortcutsAndWidgets().getChildCount());
        // the apps, then the add-app-icon shortcut and the toolbox, and the add-icon tip
        assertEquals(LauncherTestApps.LABELS.length - Launcher.HOTSEAT_COUNT + 3, page(0).getShortcutsAndWidgets().getChildCount());
        // Icons come from install(), so this child's label is tied to the package
        // com.example.contacts that the next test expects to start.
        assertEquals("Contacts", ((TextView) page(0).getShortcutsAndWidgets().getChildAt(0)).getText().toString());
        // Each installed app plus two more items, counting the hotseat apps, which the page count
        // above leaves out.
        assertEquals(LauncherTestApps.LABELS.length + 2, LauncherModel.sBgDataModel.workspaceItems.size());
    }

    @Test
    public void tappingAnIconStartsItsApp() {
        start();
        // Clicking the icon should fire its launch intent, which the shadow records instead of
        // starting anything.
        page(0).getShortcutsAndWidgets().getChildAt(0).performClick();
        Intent started = shadowOf(launcher).getNextStartedActivity();
        assertEquals("com.example.contacts", started.getComponent().getPackageName());
    }

    @Test
    public void theHotseatsAllAppsButtonShowsAllApps() {
        start();
        android.view.View button = launcher.mHotseat.getShortcutsAndWidgets().getChildAt(0);
        button.performClick();
        assertEquals(android.view.View.VISIBLE, launcher.mAppsCustomizeTabHost.getVisibility());
        assertEquals(android.view.HapticFeedbackConstants.VIRTUAL_KEY, shadowOf(button).lastHapticFeedbackPerformed());
    }

    /** Apps beyond a full page go to a second page, row by row. */
    @Test
    public void firstStartFillsMorePagesWhenOneIsFull() {
        // Adds "Tool a" through "Tool p", so 26 apps exist before the launcher first starts.
        for (int i = 0; i < 16; i++) {
            LauncherTestApps.install(RuntimeEnvironment.getApplication(), "Tool " + (char) ('a' + i));
        }
        start();
        assertEquals(2, launcher.mWorkspace.getPageCount());
        assertEquals(20, page(0).getShortcutsAndWidgets().getChildCount());
        assertEquals(5, page(1).getShortcutsAndWidgets().getChildCount());
        // Child 1 of the second page is the last app installed, "Tool p", at cell (1, 0): the
        // second cell of the first row, which shows that filling goes row by row.
        ItemInfo last = (ItemInfo) page(1).getShortcutsAndWidgets().getChildAt(1).getTag();
        assertEquals("Tool p", last.title.toString());
        assertEquals(1, last.cellX);
        assertEquals(0, last.cellY);
    }
}
