/*
 * Serves two unrelated callbacks from one target: a finished ripple selects tab 2 of a
 * StoreTabsFragment, and the canvas operation draws a NavigationView onto the given canvas, so the
 * target must match whichever one is called.
 */
package app.screens

import android.graphics.Canvas
import com.google.android.material.canvas.CanvasCompat
import com.google.android.material.navigation.NavigationView
import com.welrovan.theme.store.RippleView
import app.ui.CompletionListener as OnRippleCompleteListener

class CanvasDrawTask(val target: Any) : OnRippleCompleteListener, CanvasCompat.CanvasOperation {

    override fun onComplete(rippleView: RippleView?) {
        val fragment = target as StoreTabsFragment
        fragment.selectTab(2)
    }

    override fun run(canvas: Canvas) {
        val view = target as NavigationView
        view.draw(canvas)
    }
}
