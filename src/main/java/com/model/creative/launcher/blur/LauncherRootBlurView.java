package com.model.creative.launcher.blur;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import java.lang.ref.WeakReference;

/**
 * A blurred, darkened picture of the home screen, laid over it behind a dialog or an open folder: the view is drawn
 * at an eighth of its size and shown scaled back up, smoothed.
 */
public class LauncherRootBlurView extends View {

    static final int SCALE = 8;

    /** The view that was blurred; cleared when the blur goes away. */
    public WeakReference<View> mDragViewWeak;
    private Bitmap mBlurred;
    private final Paint mPaint = new Paint(Paint.FILTER_BITMAP_FLAG);

    public LauncherRootBlurView(Context context, View source) {
        super(context);
        mDragViewWeak = new WeakReference<>(source);
        if (source.getWidth() > 0 && source.getHeight() > 0) {
            mBlurred = Bitmap.createBitmap(Math.max(1, source.getWidth() / SCALE), Math.max(1, source.getHeight() / SCALE),
                    Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(mBlurred);
            canvas.scale(1f / SCALE, 1f / SCALE);
            source.draw(canvas);
        }
        setClickable(true);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mBlurred != null) {
            canvas.drawBitmap(mBlurred, null, new Rect(0, 0, getWidth(), getHeight()), mPaint);
        }
        canvas.drawColor(Color.argb(0x66, 0, 0, 0));
    }
}
