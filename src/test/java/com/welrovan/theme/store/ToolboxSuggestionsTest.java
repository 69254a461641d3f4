/*
 * Robolectric test that starting the Launcher fills ToolboxActivity's static theme and wallpaper
 * lists from a store served out of the app's cache folder. Five themes get previews and like
 * counts, and one wallpaper is added. One theme is tagged Latest and one is marked as already
 * saved locally. The test waits for four themes and one wallpaper, then checks which themes were
 * picked and in what order.
 */
package com.welrovan.theme.store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Context;
import android.graphics.Color;

import com.model.creative.launcher.Launcher;
import com.welrovan.toolboxlib.ToolboxActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.HashSet;
import java.util.Set;

import common.FileUtil2;
import storeserver.StoreContentServer;
import toolbox.ThemeItem;

/** On start the launcher fills the toolbox with store themes and wallpapers (SuggestionsOrHighlightRunnable kind 0). */
@RunWith(RobolectricTestRunner.class)
public class ToolboxSuggestionsTest {

    @Test
    public void fourThemesAreSuggestedLatestFirstWithoutDuplicatesOrDownloadedOnes() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        File content = new File(context.getCacheDir(), "store");
        String[] names = {"Alps", "Beach", "City", "Dune", "Fjord"};
        for (int i = 0; i < names.length; i++) {
            StoreTestContent.png(new File(content, "themes/" + names[i] + "/preview.png"), Color.BLUE);
            // Likes run 0, 10, 20, 30, 40 from Alps to Fjord, so Alps has the fewest and only its
            // Latest tag can put it first.
            StoreTestContent.text(new File(content, "themes/" + names[i] + "/likes"), String.valueOf(i * 10));
        }
        StoreTestContent.text(new File(content, "themes/Alps/category"), "Latest");
        // A folder under themeSavePath makes Fjord count as downloaded, which leaves exactly Alps,
        // Beach, City and Dune as the four suggestions.
        new File(FileUtil2.themeSavePath, "Fjord").mkdirs();
        StoreTestContent.png(new File(content, "wallpapers/sky.png"), Color.CYAN);
        // The lists are static, so entries left from an earlier run would break the exact sizes
        // awaited below.
        ToolboxActivity.themeItems.clear();
        ToolboxActivity.wallpaperItems.clear();
        StoreContentServer server = StoreTestContent.serve(context, content);
        try {
            Robolectric.buildActivity(Launcher.class).setup();
            StoreTestContent.await(() -> ToolboxActivity.themeItems.size() == 4 && ToolboxActivity.wallpaperItems.size() == 1);
        } finally {
            // Stopped in finally so the server is released even when the wait fails.
            server.stop();
        }
        assertEquals("Alps", ToolboxActivity.themeItems.get(0).name);
        Set<String> suggested = new HashSet<>();
        for (ThemeItem item : ToolboxActivity.themeItems) {
            suggested.add(item.name);
        }
        assertEquals(4, suggested.size());
        assertFalse(suggested.contains("Fjord"));
    }
}
