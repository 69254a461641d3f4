/*
 * Tests the finger-trail live effect. It covers choosing a trail in settings and seeing the
 * launcher spawn particles from touches, the renderer's particle life and frame handling, loading
 * saved pictures as frames, and the case with no trail chosen.
 */
package app.effect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.ListView;

import com.liveeffectlib.LiveEffectSettingActivity;
import com.liveeffectlib.finger.FingerItem;
import com.model.creative.launcher.Launcher;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class LiveEffectTest {

    private static FingerItem item(String name) {
        // Looks an item up by name in the catalog; a missing name throws with that name, so a
        // renamed item fails loudly.
        for (FingerItem item : (ArrayList<FingerItem>) FingerCatalog.buildFingerItems()) if (item.getName().equals(name)) return item;
        throw new AssertionError(name);
    }

    private static MotionEvent event(int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        // Down time and event time are equal, and meta state is 0.
        return MotionEvent.obtain(now, now, action, x, y, 0);
    }

    @Test
    public void chosenTrailIsDrawnOverTheHomeScreenAndFollowsTheFinger() {
        ActivityController<LiveEffectSettingActivity> setting = Robolectric.buildActivity(LiveEffectSettingActivity.class).setup();
        // The effects list is the first child of the first child of the content frame.
        ListView effects = (ListView) ((android.view.ViewGroup) ((android.view.ViewGroup) setting.get().findViewById(android.R.id.content)).getChildAt(0)).getChildAt(0);
        // The item's index serves as both position and id for the simulated click.
        int gold = FingerCatalog.buildFingerItems().indexOf(item("gold"));
        effects.performItemClick(null, gold, gold);
        assertEquals("gold", LiveEffectSettingActivity.savedEffectName(RuntimeEnvironment.getApplication()));

        Launcher launcher = Robolectric.buildActivity(Launcher.class).setup().get();
        LiveEffectRenderer renderer = launcher.mLiveEffectView.renderer;
        // A finger down spawns one particle.
        launcher.dispatchTouchEvent(event(MotionEvent.ACTION_DOWN, 100, 100));
        assertEquals(1, renderer.particles.size());
        // lastTime is pushed back a second so the following move is not held back by the time
        // limit.
        renderer.lastTime -= 1000;
        launcher.dispatchTouchEvent(event(MotionEvent.ACTION_MOVE, 200, 200));
        // "gold" spawns three particles per step of the finger.
        assertEquals(4, renderer.particles.size());
        // A move too short or too soon spawns nothing.
        launcher.dispatchTouchEvent(event(MotionEvent.ACTION_MOVE, 210, 205));
        assertEquals(4, renderer.particles.size());
    }

    @Test
    public void particlesMoveAndDieAtTheEndOfTheirLife() {
        LiveEffectRenderer renderer = new LiveEffectRenderer(RuntimeEnvironment.getApplication());
        renderer.applyItem(item("fireworks2"));
        assertEquals(8, renderer.frames.length);
        // The int array passes a 500 by 800 screen size.
        renderer.onTouch(event(MotionEvent.ACTION_DOWN, 50, 60), new int[]{500, 800});
        Particle p = (Particle) renderer.particles.get(0);
        // Each fireworks2 particle lives 1000 ms.
        assertEquals(1000, p.durationMs);
        Canvas canvas = new Canvas(Bitmap.createBitmap(500, 800, Bitmap.Config.ARGB_8888));
        renderer.draw(canvas);
        // One draw moves the particle by its speed once, so x becomes 50 plus speedX.
        assertEquals(50 + p.speedX, p.x, 0.001f);
        // Switching to an item with fewer frames keeps live particles drawable.
        p.frameIndex = 7;
        renderer.applyItem(item("cute1"));
        renderer.draw(canvas);
        // Index 7 cannot be drawn with cute1, so the draw brings it back to 0.
        assertEquals(0, p.frameIndex);
        // Moving the start back 2000 ms puts the particle past its 1000 ms life, so the next draw
        // removes it.
        p.startTime -= 2000;
        renderer.draw(canvas);
        assertTrue(renderer.particles.isEmpty());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aKeptPictureThatCannotBeReadGivesNoFrame() throws Exception {
        File dir = new File(RuntimeEnvironment.getApplication().getFilesDir(), "picture_effect");
        dir.mkdirs();
        // One readable PNG and one empty file stand in the saved picture folder.
        try (FileOutputStream out = new FileOutputStream(new File(dir, "0.png"))) {
            Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        new File(dir, "1.png").createNewFile();
        LiveEffectRenderer renderer = new LiveEffectRenderer(RuntimeEnvironment.getApplication());
        renderer.applyItem(com.liveeffectlib.PictureEffectSettingActivity.savedPictures(RuntimeEnvironment.getApplication(), "picture"));
        // Only the readable picture becomes a frame; the empty file is dropped.
        assertEquals(1, renderer.frames.length);
        renderer.onTouch(event(MotionEvent.ACTION_DOWN, 50, 60), new int[]{500, 800});
        renderer.draw(new Canvas(Bitmap.createBitmap(500, 800, Bitmap.Config.ARGB_8888)));
        // With one frame, touch and draw still keep one particle.
        assertEquals(1, renderer.particles.size());
    }

    @Test
    public void noneLeavesTheHomeScreenWithoutTrail() {
        ArrayList<FingerItem> items = FingerCatalog.buildFingerItems();
        // The catalog holds 36 items, but none is saved yet, so the launcher creates no live
        // effect view.
        assertEquals(36, items.size());
        assertNull(LiveEffectSettingActivity.savedFingerItem(RuntimeEnvironment.getApplication()));
        Launcher launcher = Robolectric.buildActivity(Launcher.class).setup().get();
        assertNull(launcher.mLiveEffectView);
    }
}
