/*
 * Draws a faint full ring as a track, then an arc over it sweeping sweepAngle degrees; changing
 * the public fields does not redraw the view by itself.
 */
package com.model.creative.widget.battery;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

/** A ring whose arc, from the top clockwise, covers sweepAngle degrees of the battery's charge. */
public class BatteryCircleView extends View {
    public float sweepAngle;
    public boolean darkMode;
    public int strokeWidth = 8;
    final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    final RectF oval = new RectF();

    public BatteryCircleView(Context context, android.util.AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The stroke is centred on the path, so the oval is inset by half of it to keep the ring
        // inside the padding; a width of 8 insets 4px.
        float inset = strokeWidth / 2f;
        oval.set(getPaddingLeft() + inset, getPaddingTop() + inset, getWidth() - getPaddingRight() - inset, getHeight() - getPaddingBottom() - inset);
        paint.setStrokeWidth(strokeWidth);
        paint.setColor(darkMode ? 0x40FFFFFF : 0x30000000);
        canvas.drawOval(oval, paint);
        // 72 degrees is a fifth of the circle: arcs up to and including it are red, longer ones
        // green.
        paint.setColor(sweepAngle <= 72 ? 0xFFE53935 : 0xFF43A047);
        // -90 starts the arc at the top, and a positive sweep runs clockwise.
        canvas.drawArc(oval, -90, sweepAngle, false, paint);
    }
}
