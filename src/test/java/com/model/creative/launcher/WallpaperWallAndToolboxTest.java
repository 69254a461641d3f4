package com.model.creative.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.midelor.wallpaperwall.WallpaperWallGuideActivity;
import com.welrovan.toolboxlib.ToolboxActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import toolbox.ThemeItem;
import toolbox.WallpaperItem;

@RunWith(RobolectricTestRunner.class)
public class WallpaperWallAndToolboxTest {

    @After
    public void clearToolbox() {
        ToolboxActivity.themeItems.clear();
        ToolboxActivity.wallpaperItems.clear();
    }

    @Test
    public void guideAddOpensTheWallPreview() {
        WallpaperWallGuideActivity guide = Robolectric.buildActivity(WallpaperWallGuideActivity.class).setup().get();
        guide.findViewById(com.midelor.wallpaperwall.R.id.gAdd).performClick();
        Intent started = shadowOf(guide).getNextStartedActivity();
        assertEquals("com.midelor.wallpaperwall.WallpaperWallPreviewActivity", started.getComponent().getClassName());
        assertTrue(guide.isFinishing());
    }

    @Test
    public void toolboxShowsNewItemsWhenTheLauncherBroadcastsTheChange() {
        ToolboxActivity.themeItems.add(new ThemeItem("Neon", null));
        ToolboxActivity toolbox = Robolectric.buildActivity(ToolboxActivity.class).setup().get();
        assertEquals(1, toolbox.binding.themeContainer.getChildCount());
        assertEquals(0, toolbox.binding.wallpaperContainer.getChildCount());

        ToolboxActivity.themeItems.clear();
        ToolboxActivity.wallpaperItems.add(new WallpaperItem("Dunes", null));
        ToolboxActivity.wallpaperItems.add(new WallpaperItem("Sea", null));
        toolbox.sendBroadcast(new Intent("theme_wallpaper_items_change").setPackage(toolbox.getPackageName()));
        ShadowLooper.idleMainLooper();

        assertEquals(0, toolbox.binding.themeContainer.getChildCount());
        assertEquals(2, toolbox.binding.wallpaperContainer.getChildCount());
        assertEquals("Sea", ((TextView) toolbox.binding.wallpaperContainer.getChildAt(1)
                .findViewById(com.welrovan.toolboxlib.R.id.name)).getText().toString());
    }
}
