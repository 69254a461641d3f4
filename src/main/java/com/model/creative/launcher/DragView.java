package com.model.creative.launcher;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

/** The picture of a dragged item under the finger; it grows in when shown. */
public class DragView extends View {

    final Bitmap mBitmap;
    final ValueAnimator mAnim;

    public DragView(Context context, Bitmap bitmap) {
        super(context);
        mBitmap = bitmap;
        mAnim = ValueAnimator.ofFloat(0.9f, 1.1f);
        mAnim.setDuration(150);
        mAnim.addUpdateListener(animation -> {
            setScaleX((float) animation.getAnimatedValue());
            setScaleY((float) animation.getAnimatedValue());
        });
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(mBitmap.getWidth(), mBitmap.getHeight());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawBitmap(mBitmap, 0, 0, null);
    }

    /** Puts the view on the drag layer, centred on the point, and starts its animation. */
    public void show(DragLayer dragLayer, int x, int y) {
        dragLayer.addView(this, new DragLayer.LayoutParams(mBitmap.getWidth(), mBitmap.getHeight()));
        move(x, y);
        post(new MiscTask(this, 2));
    }

    public void move(int x, int y) {
        setTranslationX(x - mBitmap.getWidth() / 2f);
        setTranslationY(y - mBitmap.getHeight() / 2f);
    }

    public void remove() {
        if (getParent() != null) {
            ((DragLayer) getParent()).removeView(this);
        }
    }
}
