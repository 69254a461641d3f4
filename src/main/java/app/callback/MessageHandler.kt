/*
 * Dispatches Handler messages to one of two targets picked by kind: kind 0 treats the target as a
 * VideoClipActivity and refreshes its progress, and any other kind treats it as a CleanToastView
 * and steps it through showing, hiding and removal. The target is cast on every message, so a kind
 * that does not match its target fails with ClassCastException only when a message arrives. On the
 * toast path, the view's isShowing flag is shared state: showing sets it, and removal checks it
 * and then clears it.
 */
package app.callback

import android.os.Build
import android.os.Handler
import android.os.Message
import android.view.KeyEvent
import android.view.View
import app.mediaui.ToastHideAnimationListener
import app.mediaui.ToastShowAnimationListener
import com.model.creative.notificationtoolbar.CleanToastView
import com.videoclip.VideoClipActivity

/**
 * target is typed as KeyEvent.Callback because both View and Activity implement that interface, so
 * one constructor accepts either kind of target.
 */
class MessageHandler(val target: KeyEvent.Callback, val kind: Int) : Handler() {

    override fun handleMessage(message: Message) {
        when (kind) {
            0 -> {
                val service: VideoClipActivity = target as VideoClipActivity
                super.handleMessage(message)
                // Kind 0 ignores message.what, so any message posted to this handler triggers a
                // progress refresh.
                service.refreshProgress()
            }
            else -> {
                val toastView: CleanToastView = target as CleanToastView
                super.handleMessage(message)
                // 1 shows the toast, 2 starts the hide animation, 3 removes the view from the window
                when (message.what) {
                    1 -> {
                        toastView.backgroundView.visibility = View.VISIBLE
                        toastView.contentView.visibility = View.VISIBLE
                        toastView.messageView.visibility = View.VISIBLE
                        toastView.iconView.visibility = View.VISIBLE
                        // Below API 17 the view Animation runs on contentView; from API 17 on, the
                        // Animator is used instead, whose listener the view added once.
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) {
                            toastView.contentView.startAnimation(toastView.showAnimation)
                            toastView.showAnimation.setAnimationListener(ToastShowAnimationListener(toastView))
                        } else {
                            toastView.showAnimator.start()
                        }
                        // isShowing is set when showing starts, not when the animation ends, so a
                        // remove message that arrives during the show animation still removes the
                        // view.
                        toastView.isShowing = true
                    }
                    2 -> if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) {
                        toastView.contentView.startAnimation(toastView.hideAnimation)
                        toastView.hideAnimation.setAnimationListener(ToastHideAnimationListener(toastView))
                    } else {
                        toastView.hideAnimator.start()
                    }
                    // Without this check, a second remove message would call removeView on a view
                    // that is no longer attached, which WindowManager rejects with an exception.
                    3 -> if (toastView.isShowing) {
                        toastView.windowManager.removeView(toastView)
                        // Dropping pending show messages stops a queued message 1 from making the
                        // detached view visible again.
                        toastView.messageHandler.removeMessages(1)
                        toastView.isShowing = false
                    }
                }
            }
        }
    }
}
