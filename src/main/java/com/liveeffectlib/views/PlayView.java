package com.liveeffectlib.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/** The play bar: progress out of maxProgress while state is 1 (playing); 0 is stopped. */
public class PlayView extends View {
    public int state;
    public int progress;
    public int maxProgress = 100;
    /** How long the play bar's run lasts and how much of it is left, in ms. */
    public int animDuration;
    public int currentDuration;
    final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public PlayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(0xFF2196F3);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawRect(0, 0, getWidth() * (float) progress / maxProgress, getHeight(), paint);
    }
}
