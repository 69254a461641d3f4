package com.liveeffectlib;

import android.content.Context;
import android.graphics.Canvas;
import android.view.MotionEvent;
import android.view.View;

import app.effect.LiveEffectRenderer;
import com.liveeffectlib.finger.FingerItem;
import com.liveeffectlib.rgbLight.BreathLightItem;

/**
 * Transparent layer over the home screen that draws the chosen finger trail. It takes no touches
 * itself: the activity hands each touch to {@link #onEffectTouch} and then dispatches it as usual.
 */
public class LiveEffectView extends View {
    public final LiveEffectRenderer renderer;
    /** The breathing light whose colours this view shows, or null. */
    public BreathLightItem lightItem;

    public LiveEffectView(Context context, FingerItem item) {
        super(context);
        renderer = new LiveEffectRenderer(context);
        if (item != null) renderer.applyItem(item);
        setWillNotDraw(false);
    }

    public LiveEffectRenderer getRenderer() {
        return renderer;
    }

    public BreathLightItem getLightItem() {
        return lightItem;
    }

    public void onEffectTouch(MotionEvent event) {
        renderer.onTouch(event, new int[]{getWidth(), getHeight()});
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        renderer.onSizeChanged(w, h);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        renderer.draw(canvas);
        // Redraw while particles are alive so they move and fade, and while the light breathes.
        if (renderer.breathColors != null || renderer.particles != null && !renderer.particles.isEmpty()) postInvalidateOnAnimation();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        renderer.release();
    }
}
