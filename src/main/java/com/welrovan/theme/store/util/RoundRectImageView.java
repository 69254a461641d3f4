/*
 * Draws the image clipped to a rounded rectangle the size of the view, then strokes a border on
 * top. The bounds and clip path are rebuilt on every onDraw from the current width and height.
 * Changes to the radius, border or flag fields show on the next draw.
 */
package com.welrovan.theme.store.util;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

/** An image with rounded corners (radiusX/radiusY, while cornerEnabled) and an optional border. */
public class RoundRectImageView extends ImageView {
    public int radiusX;
    public int radiusY;
    public int borderWidth;
    public int borderColor;
    public boolean cornerEnabled;
    /** Set on each layout pass; the clip follows the size at every draw. */
    public boolean layoutChanged;
    final Path clip = new Path();
    final RectF bounds = new RectF();
    final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public RoundRectImageView(Context context) {
        super(context);
    }

    public RoundRectImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        bounds.set(0, 0, getWidth(), getHeight());
        if (cornerEnabled) {
            clip.reset();
            clip.addRoundRect(bounds, radiusX, radiusY, Path.Direction.CW);
            // save and restore confine the clip to the image. The border below is drawn without
            // it.
            canvas.save();
            canvas.clipPath(clip);
            super.onDraw(canvas);
            canvas.restore();
        } else {
            super.onDraw(canvas);
        }
        // A borderWidth of 0 or less draws no border.
        if (borderWidth > 0) {
            borderPaint.setStyle(Paint.Style.STROKE);
            borderPaint.setStrokeWidth(borderWidth);
            borderPaint.setColor(borderColor);
            // The border's corners are rounded only while corners are enabled. The stroke is
            // centred on the view's edge, so half of its width falls outside and is cut off.
            canvas.drawRoundRect(bounds, cornerEnabled ? radiusX : 0, cornerEnabled ? radiusY : 0, borderPaint);
        }
    }
}
