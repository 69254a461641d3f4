package app.motion;

import android.animation.Animator;

/** The one animator an animation config reuses for every run. */
public class AnimatorRef {
    public final Animator animator;

    public AnimatorRef(Animator animator) {
        this.animator = animator;
    }
}
