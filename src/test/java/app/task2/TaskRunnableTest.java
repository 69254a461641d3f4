/*
 * Tests for TaskRunnable, whose integer code picks the job it does with the arguments that follow.
 * Code 4 takes a bitmap and caches it as the file "blur" in the app's "image" directory. Code 6
 * runs a Runnable and counts a latch down, and the test checks that a throwing Runnable still
 * releases the latch.
 */
package app.task2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.concurrent.CountDownLatch;

@RunWith(RobolectricTestRunner.class)
public class TaskRunnableTest {
    /**
     * The Robolectric application is enough here; neither task needs an activity.
     */
    Context context = RuntimeEnvironment.getApplication();

    @Test
    public void theWallpaperBlurIsCachedAsTheBlurImage() {
        // An 8x8 solid blue bitmap, so the written file cannot be empty.
        Bitmap blur = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        blur.eraseColor(Color.BLUE);
        new TaskRunnable(4, context, blur).run();
        assertTrue(new File(context.getDir("image", 0), "blur").length() > 0);
    }

    @Test
    public void theLatchIsCountedDownEvenWhenTheTaskThrows() {
        CountDownLatch latch = new CountDownLatch(1);
        try {
            // The exception still reaches the caller and is swallowed here; a count of 0
            // afterwards shows the latch was released despite the throw.
            new TaskRunnable(6, (Runnable) () -> { throw new IllegalStateException(); }, latch).run();
        } catch (IllegalStateException expected) {
        }
        assertEquals(0, latch.getCount());
    }
}
