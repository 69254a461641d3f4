package com.model.creative.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;

import com.model.creative.launcher.databinding.ClockWidgetIos4x4Binding;
import com.model.creative.launcher.databinding.ThemeIconShapeLayoutBindingImpl;
import com.model.creative.launcher.databinding.ThemeIconShapeLayoutBindingLandImpl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import toolboxbinding.ToolboxThemeItemBinding;
import wallpaperbinding.WallpaperWallPreviewBinding;

/** Each module's mapper gives the binding of its layouts, with the bound views found. */
@RunWith(RobolectricTestRunner.class)
public class DataBindingTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private final LayoutInflater inflater = LayoutInflater.from(context);

    @Test
    public void launcherMapperBindsTheClockAddedToItsParent() {
        FrameLayout container = new FrameLayout(context);
        ClockWidgetIos4x4Binding binding = DataBindingUtil.inflate(inflater, 2131558538, container, true);
        assertSame(container.getChildAt(0), binding.getRoot());
        assertSame(binding.getRoot().findViewById(R.id.clock_second3), binding.clockSecond3);
        assertSame(binding, binding.getRoot().getTag(R.id.dataBinding));
    }

    @Test
    public void portraitAndLandscapeTagsPickTheirBinding() {
        assertTrue(DataBindingUtil.inflate(inflater, R.layout.theme_icon_shape_layout, null, false)
                instanceof ThemeIconShapeLayoutBindingImpl);
    }

    @Test
    @Config(qualifiers = "land")
    public void landscapeLayoutGetsTheLandBinding() {
        assertTrue(DataBindingUtil.inflate(inflater, R.layout.theme_icon_shape_layout, null, false)
                instanceof ThemeIconShapeLayoutBindingLandImpl);
    }

    @Test
    public void dependencyMappersBindTheirModulesLayouts() {
        ToolboxThemeItemBinding item = DataBindingUtil.inflate(inflater,
                com.welrovan.toolboxlib.R.layout.toolbox_theme_item, null, false);
        assertNotNull(item.name);
        assertNotNull(item.preview);
        WallpaperWallPreviewBinding preview = DataBindingUtil.inflate(inflater,
                com.midelor.wallpaperwall.R.layout.wallpaper_wall_preview_layout, null, false);
        assertNotNull(preview.intervalGroup);
        assertNotNull(preview.imageList);
    }

    @Test
    public void aLayoutNoMapperKnowsBindsNothing() {
        assertNull(DataBindingUtil.inflate(inflater, R.layout.list_anime, null, false));
    }

    @Test
    public void aWrongTagIsReportedWithTheTagFound() {
        View view = new View(context);
        view.setTag("layout/other_0");
        try {
            new DataBinderMapperImpl().getDataBinder(null, view, R.layout.super_folder_layout);
            fail();
        } catch (IllegalArgumentException e) {
            assertEquals("The tag for super_folder_layout is invalid. Received: layout/other_0", e.getMessage());
        }
        assertEquals(R.layout.theme_icon_shape_layout,
                new DataBinderMapperImpl().getLayoutId("layout-land/theme_icon_shape_layout_0"));
    }
}
