package com.android.photos.views;

import android.content.Context;
import android.graphics.BitmapRegionDecoder;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;

import app.task.TaskRunner;
import tiles.TileManager;

/**
 * Shows an image too large for one bitmap, such as a wallpaper being cropped, a tile at a time;
 * a drag moves over it. Its decoder and tiles are freed when the view leaves the window.
 */
public class TiledImageView extends View {
    /** Draws the image's tiles. */
    public static final class Renderer {
        public TileManager tileManager;
    }

    public final Renderer renderer = new Renderer();
    float lastX;
    float lastY;

    public TiledImageView(Context context) {
        super(context);
    }

    public void setImage(BitmapRegionDecoder decoder) {
        renderer.tileManager = new TileManager(decoder, this);
        requestLayout();
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_MOVE && renderer.tileManager != null) {
            int maxX = Math.max(0, renderer.tileManager.decoder.getWidth() - getWidth());
            int maxY = Math.max(0, renderer.tileManager.decoder.getHeight() - getHeight());
            scrollTo(Math.max(0, Math.min(maxX, getScrollX() + (int) (lastX - event.getX()))),
                    Math.max(0, Math.min(maxY, getScrollY() + (int) (lastY - event.getY()))));
        }
        lastX = event.getX();
        lastY = event.getY();
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (renderer.tileManager != null) {
            renderer.tileManager.layout(new Rect(getScrollX(), getScrollY(), getScrollX() + getWidth(), getScrollY() + getHeight()));
            renderer.tileManager.draw(canvas);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (renderer.tileManager != null) {
            new TaskRunner(this, 11).run();
        }
    }
}
