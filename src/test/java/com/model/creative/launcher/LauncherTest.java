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

    private Launcher launcher;

    @Before
    public void startLauncher() {
        LauncherTestApps.install(RuntimeEnvironment.getApplication());
        launcher = Robolectric.buildActivity(Launcher.class).setup().get();
    }

    private CellLayout page(int index) {
        return (CellLayout) launcher.mWorkspace.getPageAt(index);
    }

    @Test
    public void firstStartLaysOutInstalledAppsInHotseatAndWorkspace() {
        assertEquals(Launcher.HOTSEAT_COUNT, launcher.mHotseat.getShortcutsAndWidgets().getChildCount());
        assertEquals(LauncherTestApps.LABELS.length - Launcher.HOTSEAT_COUNT, page(0).getShortcutsAndWidgets().getChildCount());
        assertEquals("Contacts", ((TextView) page(0).getShortcutsAndWidgets().getChildAt(0)).getText().toString());
        assertEquals(LauncherTestApps.LABELS.length, LauncherModel.sBgDataModel.workspaceItems.size());
    }

    @Test
    public void tappingAnIconStartsItsApp() {
        page(0).getShortcutsAndWidgets().getChildAt(0).performClick();
        Intent started = shadowOf(launcher).getNextStartedActivity();
        assertEquals("com.example.contacts", started.getComponent().getPackageName());
    }
}
