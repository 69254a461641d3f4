package app.task;

import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;

import app.anim.AnimatorHolder;
import app.motion.AnimatorRef;

/** How the floating action menu's button animates when the menu opens: from, to and the pace. */
public class FabAnimationConfig {
    public final AnimatorHolder animatorHolder;
    public final float fromValue;
    public final float toValue;
    public final TimeInterpolator interpolator;

    public FabAnimationConfig(ValueAnimator animator, float fromValue, float toValue, TimeInterpolator interpolator) {
        this.animatorHolder = new AnimatorHolder(new AnimatorRef(animator));
        this.fromValue = fromValue;
        this.toValue = toValue;
        this.interpolator = interpolator;
    }
}
