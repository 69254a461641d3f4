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

    @Test
    public void showsInstalledAppsInHotseatAndWorkspace() {
        assertEquals(Launcher.HOTSEAT_COUNT, launcher.mHotseat.getChildCount());
        assertEquals(LauncherTestApps.LABELS.length - Launcher.HOTSEAT_COUNT, launcher.mWorkspace.getChildCount());
        assertEquals("Contacts", ((TextView) launcher.mWorkspace.getChildAt(0).findViewById(R.id.label)).getText().toString());
    }

    @Test
    public void tappingAnIconStartsItsApp() {
        launcher.mWorkspace.getChildAt(0).performClick();
        Intent started = shadowOf(launcher).getNextStartedActivity();
        assertEquals("com.example.contacts", started.getComponent().getPackageName());
    }
}
