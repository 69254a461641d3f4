package app.mediaui;

import android.animation.Animator;

import com.model.creative.notificationtoolbar.CleanToastView;

/**
 * 模拟Toast显示或隐藏动画
 */
public final class ToastShowAnimatorListener implements Animator.AnimatorListener
{
    public final CleanToastView toastView;

    public ToastShowAnimatorListener(CleanToastView toastView)
    {
        this.toastView = toastView;
    }

    @Override
    public void onAnimationStart(Animator animation)
    {
    }

    /**
     * Notifies the end of the extended animation. This callback is not invoked
     * for animations with repeat count set to INFINITE.
     *
     * @param animation The animation which reached its end.
     */
    @Override
    public void onAnimationEnd(Animator animation)
    {
        // Message 2 is queued 1500 ms after the show animation finishes.
        toastView.handler.sendEmptyMessageDelayed(2, 1500L);
    }

    /**
     * Notifies the cancellation of the extended animation.
     *
     * @param animation The animation which was canceled.
     */
    @Override
    public void onAnimationCancel(Animator animation)
    {
        // A cancelled show queues message 2 through onAnimationEnd, which the framework calls
        // after a cancel too.
    }

    /**
     * Notifies the repetition of the extended animation.
     *
     * @param animation The animation which was repeated.
     */
    @Override
    public void onAnimationRepeat(Animator animation)
    {
    }
}
