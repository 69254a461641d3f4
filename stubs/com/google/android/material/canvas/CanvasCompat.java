package com.google.android.material.canvas;

import android.graphics.Canvas;

/**
 * Stand-in for Material's CanvasCompat (Material 1.5 and newer; the build pins Material 1.2.1): only its
 * CanvasOperation, a drawing step handed a canvas.
 */
public final class CanvasCompat {
    private CanvasCompat() {
    }

    public interface CanvasOperation {
        void run(Canvas canvas);
    }
}
