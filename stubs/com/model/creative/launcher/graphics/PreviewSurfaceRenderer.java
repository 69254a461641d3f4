package com.model.creative.launcher.graphics;

import android.graphics.Canvas;
import android.graphics.Color;
import android.view.SurfaceHolder;

/**
 * Stand-in for the launcher's home-screen preview renderer (a renderer is not rebuilt here): it draws the
 * preview surface it was given in one plain colour.
 */
public class PreviewSurfaceRenderer {
    public final SurfaceHolder holder;

    public PreviewSurfaceRenderer(SurfaceHolder holder) {
        this.holder = holder;
    }

    /** Renders the preview once onto the surface, if it can be drawn on now. */
    public static void render(PreviewSurfaceRenderer renderer) {
        Canvas canvas = renderer.holder.lockCanvas();
        if (canvas == null) return;
        canvas.drawColor(Color.DKGRAY);
        renderer.holder.unlockCanvasAndPost(canvas);
    }
}
