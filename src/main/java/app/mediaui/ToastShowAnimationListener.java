/*
 * When a CleanToastView's view-animation show ends, queues message 2 on the toast's handler to be
 * delivered 1500 ms later.
 */
package app.mediaui;

import android.view.animation.Animation;

import com.model.creative.notificationtoolbar.CleanToastView;

public final class ToastShowAnimationListener implements Animation.AnimationListener
{
    public final CleanToastView toastView;

    public ToastShowAnimationListener(CleanToastView toastView)
    {
        this.toastView = toastView;
    }

    @Override
    public void onAnimationStart(Animation animation)
    {
    }

    @Override
    public void onAnimationEnd(Animation animation)
    {
        // sendEmptyMessageDelayed does not remove a pending message, so if the handler already
        // holds a message 2 this adds a second one.
        toastView.handler.sendEmptyMessageDelayed(2, 1500L);
    }

    @Override
    public void onAnimationRepeat(Animation animation)
    {
    }
}
