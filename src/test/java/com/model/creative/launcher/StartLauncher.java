/*
 * Installs the test apps, starts the real Launcher and makes it visible, draws its whole window
 * into a bitmap, and writes that as a PNG. Native graphics mode makes the drawing produce real
 * pixels, and the final check only requires the file to be non-empty.
 */
package com.model.creative.launcher;

import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.view.View;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/** The start: creates the real Launcher and writes what it shows to target/launcher.png. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartLauncher {

    @Test
    public void showsHomeScreen() throws Exception {
        LauncherTestApps.install(RuntimeEnvironment.getApplication());
        // visible() attaches and lays out the window; without it the decor view could measure 0 by
        // 0, and createBitmap throws for a zero width or height.
        ActivityController<Launcher> controller = Robolectric.buildActivity(Launcher.class).setup().visible();
        View root = controller.get().getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new android.graphics.Canvas(bitmap));
        // A relative path, resolved against the working directory; FileOutputStream fails if the
        // target folder does not exist.
        File out = new File("target/launcher.png");
        try (FileOutputStream stream = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        assertTrue(out.length() > 0);
    }
}
