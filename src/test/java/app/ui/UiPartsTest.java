/*
 * Robolectric tests of small UI parts: list adapters whose menu buttons report the bound position,
 * an overlay layout that hides and stops taking input, a two-point Bezier interpolator compared
 * with a sampled curve, and colour swatches with an outline ring. The drawing tests use the native
 * graphics mode so that PathMeasure and bitmap pixels behave as on a device. An activity is used
 * as the context so that the window manager can add an overlay view.
 */
package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.PointF;
import android.graphics.PixelFormat;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.animation.bezier.BezierInterpolator;
import app.drawable.ring.RingDrawable;

import java.util.ArrayList;
import java.util.Arrays;

import model.ListItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class UiPartsTest {

    /**
     * A set-up activity, not the application, so the WindowManager test can add a view with an
     * application window type.
     */
    private final Context context = Robolectric.buildActivity(android.app.Activity.class).setup().get();

    @Test
    public void rowMenuButtonsReportTheirRow() {
        // Two items: the full adapter is bound at position 1 and the compact one at 0, so each
        // reported value shows which row the click came from.
        ArrayList<ListItem> items = new ArrayList<>(Arrays.asList(new ListItem("a", null), new ListItem("b", null)));
        int[] reported = {-1, -1};
        FrameLayout parent = new FrameLayout(context);

        ItemListAdapter list = new ItemListAdapter(items, true);
        // Each adapter writes to its own slot, set to -1 beforehand, so a missing callback would
        // leave -1.
        list.clickListener = (position, view) -> reported[0] = position;
        RecyclerView.ViewHolder row = list.onCreateViewHolder(parent, 0);
        list.onBindViewHolder(row, 1);
        ((ItemViewHolder) row).menuButton.performClick();

        CompactAdapter compact = new CompactAdapter(items, false);
        compact.clickListener = (position, view) -> reported[1] = position;
        RecyclerView.ViewHolder compactRow = compact.onCreateViewHolder(parent, 0);
        compact.onBindViewHolder(compactRow, 0);
        ((CompactViewHolder) compactRow).menuButton.performClick();

        assertEquals("b", ((ItemViewHolder) row).title.getText().toString());
        assertEquals(0, reported[1]);
        assertEquals(1, reported[0]);
    }

    @Test
    public void arrowHiddenAtTheTopPassesTouchesAndKeysThrough() {
        HideInFullscreenLayout layout = new HideInFullscreenLayout(context);
        // The overlay is added as not focusable; after the layout settles it must also be not
        // touchable.
        WindowManager.LayoutParams params = new WindowManager.LayoutParams(100, 100,
                WindowManager.LayoutParams.TYPE_APPLICATION, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                PixelFormat.TRANSLUCENT);
        ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).addView(layout, params);
        // Lets the layout's posted work decide that it is at the top and hide its arrow.
        ShadowLooper.idleMainLooper();
        int flags = ((WindowManager.LayoutParams) layout.getLayoutParams()).flags;
        // With its container gone, the layout sets FLAG_NOT_TOUCHABLE so touches fall through, and
        // keeps FLAG_NOT_FOCUSABLE so keys do too.
        assertEquals(View.GONE, layout.container.getVisibility());
        assertTrue((flags & WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE) != 0);
        assertTrue((flags & WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE) != 0);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // real PathMeasure for the sampled curve
    public void twoPointCurveFollowsTheSampledEaseCurve() {
        // Control points (0.25, 0.1) and (0.25, 1) are the CSS "ease" cubic-bezier curve, compared
        // with the no-argument interpolator's sampled curve.
        BezierInterpolator twoPoint = new BezierInterpolator(new PointF(0.25f, 0.1f), new PointF(0.25f, 1f));
        BezierInterpolator sampled = new BezierInterpolator();
        // Samples x = 0.1, 0.3, 0.5, 0.7 and 0.9 within 0.01 of each other.
        for (float x = 0.1f; x < 1f; x += 0.2f) {
            assertEquals(sampled.getInterpolation(x), twoPoint.getInterpolation(x), 0.01f);
        }
        // The curve must start at 0 and end at 1 exactly, within 0.001.
        assertEquals(0f, twoPoint.getInterpolation(0f), 0.001f);
        assertEquals(1f, twoPoint.getInterpolation(1f), 0.001f);
    }

    /** The alpha just outside the swatch's colour disc, where only the outline ring draws. */
    private int ringAlpha(int color, int mode) {
        // Bounds of 5..45 leave a 40 px swatch centred in the 50 px bitmap; pixel (45, 25) lies on
        // its right edge at mid-height, where only the ring can draw.
        android.graphics.Bitmap bitmap = android.graphics.Bitmap.createBitmap(50, 50, android.graphics.Bitmap.Config.ARGB_8888);
        RingDrawable swatch = new RingDrawable(context.getResources(), color, mode);
        swatch.setBounds(5, 5, 45, 45);
        swatch.draw(new android.graphics.Canvas(bitmap));
        return android.graphics.Color.alpha(bitmap.getPixel(45, 25));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void swatchesAreOutlinedAlwaysOrOnlyWhenWhite() {
        // Mode 0 outlines every colour, so red has a visible ring.
        assertTrue(ringAlpha(0xFFFF0000, 0) > 0);
        // Mode 1 outlines only white, so red gets none.
        assertEquals(0, ringAlpha(0xFFFF0000, 1));
        assertTrue(ringAlpha(0xFFFFFFFF, 1) > 0);
    }
}
