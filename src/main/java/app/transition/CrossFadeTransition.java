/*
 * Animates an ImageView from the drawable it shows now to a new one by stacking both in a
 * TransitionDrawable. It starts the fade for the configured milliseconds and installs the result
 * in the view, and the method reports true each time it returns.
 */
package app.transition;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.widget.ImageView;

import app.target.ImageTarget;

public final class CrossFadeTransition implements ResourceTransition {
    public final int duration;
    public final boolean crossFadeEnabled;

    public CrossFadeTransition(int duration, boolean crossFadeEnabled) {
        this.duration = duration;
        this.crossFadeEnabled = crossFadeEnabled;
    }

    /**
     * resource must be a Drawable and target.view an ImageView, or the casts throw ClassCastException.
     */
    @Override
    public final boolean transition(Object resource, ImageTarget target) {
        Drawable current;
        Drawable drawable = (Drawable) resource;
        Drawable shown = ((ImageView) target.view).getDrawable();
        if (shown == null) {
            // An empty view gets a transparent first layer, so the new drawable fades in over
            // nothing.
            current = new ColorDrawable(Color.TRANSPARENT);
        } else {
            current = shown;
        }
        TransitionDrawable transitionDrawable = new TransitionDrawable(new Drawable[]{current, drawable});
        // With cross-fade disabled, the old layer stays opaque while the new one fades in on top.
        transitionDrawable.setCrossFadeEnabled(this.crossFadeEnabled);
        transitionDrawable.startTransition(this.duration);
        ((ImageView) target.view).setImageDrawable(transitionDrawable);
        return true;
    }
}
