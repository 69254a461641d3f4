/*
 * Sizes and paints a rounded widget card: onMeasure first forces any set child size onto every
 * child's layout params, then clamps the incoming specs with cap; onDraw fills a vertical gradient
 * behind the children.
 */
package com.model.creative.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.view.View;
import android.widget.FrameLayout;

/**
 * The rounded card of a launcher widget: draws a top-to-bottom gradient unless it is transparent
 * or has a background of its own, caps its size at maxWidth x maxHeight and gives its children
 * childWidth x childHeight when those are set.
 */
public class OSWidgetContainer extends FrameLayout {
    /**
     * 0xFFFFFF means no cap: cap leaves an unspecified spec untouched at this value, and min()
     * with it leaves any smaller size unchanged.
     */
    public int maxWidth = 0xFFFFFF;
    public int maxHeight = 0xFFFFFF;
    /**
     * 0 means unset; a nonzero value overwrites every child's layout params on each measure.
     */
    public int childWidth;
    public int childHeight;
    public int gradientStartColor = 0xE6FFFFFF;
    public int gradientEndColor = 0xE6F2F2F2;
    public boolean isTransparent;
    public float cornerRadius;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();

    public OSWidgetContainer(Context context) {
        super(context);
        // FrameLayout skips onDraw unless this is cleared, so the gradient would never appear.
        setWillNotDraw(false);
        // 16dp in pixels, such as 48px at density 3.
        cornerRadius = 16 * getResources().getDisplayMetrics().density;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Only 0 is skipped, so -1 (MATCH_PARENT) is applied as well; params change before
        // super.onMeasure so the children are measured with them.
        for (int i = 0; i < getChildCount(); i++) {
            LayoutParams lp = (LayoutParams) getChildAt(i).getLayoutParams();
            if (childWidth != 0) lp.width = childWidth;
            if (childHeight != 0) lp.height = childHeight;
        }
        super.onMeasure(cap(widthMeasureSpec, maxWidth), cap(heightMeasureSpec, maxHeight));
    }

    /**
     * An unspecified spec with a real cap becomes AT_MOST max; any other spec keeps its mode and
     * takes the smaller size, so EXACTLY 900 with a cap of 600 becomes EXACTLY 600.
     */
    private static int cap(int spec, int max) {
        int mode = MeasureSpec.getMode(spec);
        if (mode == MeasureSpec.UNSPECIFIED) {
            return max >= 0xFFFFFF ? spec : MeasureSpec.makeMeasureSpec(max, MeasureSpec.AT_MOST);
        }
        return MeasureSpec.makeMeasureSpec(Math.min(MeasureSpec.getSize(spec), max), mode);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // A background drawable takes precedence, and two zero colours skip drawing; the shader is
        // rebuilt on each draw because it spans the current height.
        if (!isTransparent && getBackground() == null && (gradientStartColor != 0 || gradientEndColor != 0)) {
            rect.set(0, 0, getWidth(), getHeight());
            paint.setShader(new LinearGradient(0, 0, 0, getHeight(), gradientStartColor, gradientEndColor, Shader.TileMode.CLAMP));
            canvas.drawRoundRect(rect, cornerRadius, cornerRadius, paint);
        }
        super.onDraw(canvas);
    }
}
