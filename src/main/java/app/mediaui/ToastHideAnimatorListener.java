/*
 * Does the same end-of-hide work as ToastHideAnimationListener, but for Animator-based hide
 * animations: content, message and icon are set to INVISIBLE and message 3 goes to the toast's
 * handler.
 */
package app.mediaui;

import android.animation.Animator;
import android.view.View;

import com.model.creative.notificationtoolbar.CleanToastView;

public final class ToastHideAnimatorListener implements Animator.AnimatorListener
{
    public final CleanToastView toastView;

    public ToastHideAnimatorListener(CleanToastView toastView)
    {
        this.toastView = toastView;
    }

    @Override
    public void onAnimationStart(Animator animation)
    {
    }

    @Override
    public void onAnimationEnd(Animator animation)
    {
        toastView.contentView.setVisibility(View.INVISIBLE);
        toastView.messageView.setVisibility(View.INVISIBLE);
        toastView.iconView.setVisibility(View.INVISIBLE);
        toastView.handler.sendEmptyMessage(3);
    }

    /**
     * There is no separate cancel handling; the framework calls onAnimationEnd after a cancel, so
     * a cancelled hide still finishes.
     */
    @Override
    public void onAnimationCancel(Animator animation)
    {
    }

    @Override
    public void onAnimationRepeat(Animator animation)
    {
    }
}
