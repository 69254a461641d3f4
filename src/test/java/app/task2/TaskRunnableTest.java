package app.task2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;

import com.widgetbox.lib.framewidget.FrameEditActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.CountDownLatch;

@RunWith(RobolectricTestRunner.class)
public class TaskRunnableTest {
    Context context = RuntimeEnvironment.getApplication();

    @Test
    public void theWallpaperBlurIsCachedAsTheBlurImage() {
        Bitmap blur = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        blur.eraseColor(Color.BLUE);
        new TaskRunnable(4, context, blur).run();
        assertTrue(new File(context.getDir("image", 0), "blur").length() > 0);
    }

    @Test
    public void savingAFrameStoresItsNamePhotoAndWidgetIdThenDropsTheTempFilesAndCloses() throws Exception {
        FrameEditActivity activity = Robolectric.buildActivity(FrameEditActivity.class).setup().get();
        activity.appWidgetId = 7;
        activity.frameData().frame_name = "heart";
        activity.photoData().photoPath = "/photo.png";
        File temp = new File(context.getCacheDir(), "crop.png");
        new FileOutputStream(temp).close();
        activity.tempUris.add(Uri.fromFile(temp));
        new TaskRunnable(3, activity, "w1").run();
        android.content.SharedPreferences prefs = context.getSharedPreferences("widget_box_pref", 0);
        assertEquals("w1", prefs.getString("frame_widget_7_widget_id", null));
        assertEquals("heart", prefs.getString("frame_widget_7_frame_name", null));
        assertEquals("/photo.png", prefs.getString("frame_widget_7_photo_path", null));
        assertTrue(!temp.exists() && activity.isFinishing());
    }

    @Test
    public void theLatchIsCountedDownEvenWhenTheTaskThrows() {
        CountDownLatch latch = new CountDownLatch(1);
        try {
            new TaskRunnable(6, (Runnable) () -> { throw new IllegalStateException(); }, latch).run();
        } catch (IllegalStateException expected) {
        }
        assertEquals(0, latch.getCount());
    }
}
