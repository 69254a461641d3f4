/*
 * Finishes hiding a CleanToastView when its view-animation hide ends: the content, message and
 * icon views become INVISIBLE, so they keep their layout space, and message 3 is sent to the
 * toast's handler.
 */
package app.mediaui;

import android.view.View;
import android.view.animation.Animation;

import com.model.creative.notificationtoolbar.CleanToastView;

public final class ToastHideAnimationListener implements Animation.AnimationListener
{
    public final CleanToastView toastView;

    public ToastHideAnimationListener(CleanToastView toastView)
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
        toastView.contentView.setVisibility(View.INVISIBLE);
        toastView.messageView.setVisibility(View.INVISIBLE);
        toastView.iconView.setVisibility(View.INVISIBLE);
        // Sent only after the three views are hidden, so the handler runs with the toast already
        // invisible.
        toastView.handler.sendEmptyMessage(3);
    }

    @Override
    public void onAnimationRepeat(Animation animation)
    {
    }
}
