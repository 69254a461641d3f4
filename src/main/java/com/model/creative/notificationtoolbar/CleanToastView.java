package com.model.creative.notificationtoolbar;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.callback.MessageHandler;
import app.mediaui.ToastHideAnimatorListener;
import app.mediaui.ToastShowAnimatorListener;

import com.model.creative.launcher.R;

/**
 * A toast-like message in its own window (for instance "cleaned" after notifications are
 * cleared): it fades in, stays 1.5 s, fades out and removes itself. Its handler runs the steps:
 * 1 show, 2 hide, 3 remove.
 */
public class CleanToastView extends FrameLayout {
    public final View backgroundView;
    public final View contentView;
    public final TextView messageView;
    public final View iconView;
    public final Handler handler;
    /** The same handler, under the name the remove step reads. */
    public final Handler messageHandler;
    public final Animation showAnimation = new AlphaAnimation(0f, 1f);
    public final Animation hideAnimation = new AlphaAnimation(1f, 0f);
    public final Animator showAnimator;
    public final Animator hideAnimator;
    public boolean isShowing;
    public final WindowManager windowManager;

    public CleanToastView(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.clean_toast, this, true);
        backgroundView = findViewById(R.id.toast_background);
        contentView = findViewById(R.id.toast_content);
        messageView = findViewById(R.id.toast_message);
        iconView = findViewById(R.id.toast_icon);
        handler = messageHandler = new MessageHandler(this, 1);
        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        showAnimation.setDuration(300);
        hideAnimation.setDuration(300);
        showAnimator = ObjectAnimator.ofPropertyValuesHolder(contentView, PropertyValuesHolder.ofFloat(View.ALPHA, 0f, 1f)).setDuration(300);
        hideAnimator = ObjectAnimator.ofPropertyValuesHolder(contentView, PropertyValuesHolder.ofFloat(View.ALPHA, 1f, 0f)).setDuration(300);
        // Added once here: each show and hide then ends with exactly one next step.
        showAnimator.addListener(new ToastShowAnimatorListener(this));
        hideAnimator.addListener(new ToastHideAnimatorListener(this));
    }

    /** Adds the toast window with the message and starts the show step. */
    public void show(CharSequence message) {
        messageView.setText(message);
        if (!isShowing) {
            WindowManager.LayoutParams lp = new WindowManager.LayoutParams(
                    WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT,
                    WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
                    WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                    PixelFormat.TRANSLUCENT);
            lp.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
            windowManager.addView(this, lp);
        }
        handler.sendEmptyMessage(1);
    }
}
