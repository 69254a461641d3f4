/*
 * Draws a colour picker and turns touches into a colour. hsv and alpha hold the state, onDraw
 * paints the square and bars from cached shaders, and onTouchEvent writes the touched part back.
 * Each change invalidates the view and, when a listener is set, hands it getColor().
 */
package com.android.colorpicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ComposeShader;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Picks a colour: a saturation/value square, a hue bar under it and, while showAlpha is set, an
 * alpha bar. The shaders are cached (null: remake them).
 */
public class ColorPickerView extends View {
    public boolean showAlpha;
    public Shader squareShader;
    public Shader hueShader;
    public Shader alphaShader;
    public ColorPickerLayout listener;
    /**
     * Hue in degrees 0–360, then saturation and value in 0–1; it starts as white (hue 0,
     * saturation 0, value 1).
     */
    final float[] hsv = {0, 0, 1};
    int alpha = 255;
    final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public ColorPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The colour picked. */
    public int getColor() {
        return Color.HSVToColor(showAlpha ? alpha : 255, hsv);
    }

    /** Shows a colour; notify tells the layout. */
    public void setColor(int color, boolean notify) {
        alpha = Color.alpha(color);
        Color.colorToHSV(color, hsv);
        // The square's right edge is the pure hue, so a new hue needs a new square shader.
        squareShader = null;
        invalidate();
        if (notify && listener != null) listener.showColor(getColor());
    }

    int bar() {
        return getHeight() / 8;
    }

    int squareHeight() {
        // Each bar is an eighth of the height: 800 px gives 100 px bars and, with showAlpha, 800 -
        // 2*100 = 600 px of square, or 700 without it.
        return getHeight() - bar() * (showAlpha ? 2 : 1);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int w = getWidth(), sq = squareHeight(), bar = bar();
        if (squareShader == null) {
            Shader value = new LinearGradient(0, 0, 0, sq, Color.WHITE, Color.BLACK, Shader.TileMode.CLAMP);
            Shader saturation = new LinearGradient(0, 0, w, 0, Color.WHITE, Color.HSVToColor(new float[]{hsv[0], 1, 1}), Shader.TileMode.CLAMP);
            // Multiplying the white-to-black vertical by the white-to-hue horizontal gives white
            // top-left, the pure hue top-right and black along the bottom.
            squareShader = new ComposeShader(value, saturation, PorterDuff.Mode.MULTIPLY);
        }
        if (hueShader == null) {
            int[] hues = new int[7];
            // Stops at 0, 60, …, 360 degrees; 360 is red again, so the bar starts and ends red,
            // and null positions spread the stops evenly.
            for (int i = 0; i < 7; i++) hues[i] = Color.HSVToColor(new float[]{i * 60f, 1, 1});
            hueShader = new LinearGradient(0, 0, w, 0, hues, null, Shader.TileMode.CLAMP);
        }
        paint.setShader(squareShader);
        canvas.drawRect(0, 0, w, sq, paint);
        canvas.save();
        canvas.translate(0, sq);
        paint.setShader(hueShader);
        canvas.drawRect(0, 0, w, bar, paint);
        canvas.restore();
        if (showAlpha) {
            if (alphaShader == null) alphaShader = new LinearGradient(0, 0, w, 0, 0, Color.HSVToColor(hsv), Shader.TileMode.CLAMP);
            canvas.save();
            canvas.translate(0, sq + bar);
            paint.setShader(alphaShader);
            canvas.drawRect(0, 0, w, bar, paint);
            canvas.restore();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // x as a clamped 0–1 fraction; Math.max(1, ...) keeps a zero width from dividing by zero.
        float fx = Math.max(0, Math.min(1, event.getX() / Math.max(1, getWidth())));
        float y = event.getY();
        int sq = squareHeight();
        if (y < sq) {
            hsv[1] = fx;
            // The square's top is value 1 and its bottom 0: y=150 of 600 gives 0.75; a y above the
            // view clamps to 1.
            hsv[2] = 1 - Math.max(0, y) / sq;
        } else if (y < sq + bar() || !showAlpha) {
            hsv[0] = fx * 360;
            squareShader = null;
        } else {
            alpha = Math.round(fx * 255);
        }
        // The alpha bar fades from transparent to the current colour, so any change remakes it.
        alphaShader = null;
        invalidate();
        if (listener != null) listener.showColor(getColor());
        return true;
    }
}
