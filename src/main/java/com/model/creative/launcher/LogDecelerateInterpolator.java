/*
 * Maps animation time 0..1 to progress that rises fast and then flattens, scaled so that both ends
 * land on 0 and 1.
 */
package com.model.creative.launcher;

import android.animation.TimeInterpolator;

/** Fast start, long logarithmic slow-down: 1 - base^-t, scaled so that t = 1 gives 1. */
public class LogDecelerateInterpolator implements TimeInterpolator {

    final int base;
    final float logScale;

    public LogDecelerateInterpolator(int base) {
        this.base = base;
        // For base 10, computeLog(1) is 0.9, so logScale is about 1.111, and t = 0.5 gives (1 -
        // 0.316) * 1.111 ≈ 0.76.
        this.logScale = 1f / computeLog(1f, base);
    }

    static float computeLog(float t, int base) {
        return 1f - (float) Math.pow(base, -t);
    }

    @Override
    public float getInterpolation(float t) {
        return computeLog(t, base) * logScale;
    }
}
