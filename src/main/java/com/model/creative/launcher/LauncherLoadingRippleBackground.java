package com.model.creative.launcher;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * The loading screen after the terms were accepted: a ripple grows from the middle (MiscJob kind
 * 7 starts it once the screen shows), then the screen goes away. mController is the launcher it
 * tells that the terms were accepted.
 */
public class LauncherLoadingRippleBackground extends View {
    Launcher mController;
    Paint mPaint;

    public LauncherLoadingRippleBackground(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    void init() {
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setColor(Color.rgb(63, 142, 252));
        setBackgroundColor(Color.WHITE);
    }

    /** Grows the ripple for a second, then takes the loading screen away (RemoveFromRootLayerListener) and shows the guide to make this the default launcher. */
    void showWaveAnimation() {
        setAlpha(1f);
        animate().alpha(0f).setStartDelay(600).setDuration(600).setListener(new RemoveFromRootLayerListener(mController, this)).withEndAction(() -> {
            setVisibility(GONE);
            getContext().startActivity(new android.content.Intent(getContext(), com.model.creative.launcher.guide.SetDefaultLauncherActivity.class));
        }).start();
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        if (changedView == this && visibility == VISIBLE) {
            post(new MiscJob(this, 7));
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mPaint != null) {
            canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, Math.min(getWidth(), getHeight()) / 4f * (2 - getAlpha()), mPaint);
        }
    }
}
