package theme.store.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/** Counts down the promo dialog's hint fades: each repeat takes one off stepCount. */
public final class PromoFadeListener extends AnimatorListenerAdapter {
    public final PromoDialog dialog;
    public final int kind;

    public PromoFadeListener(PromoDialog dialog, int kind) {
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
        dialog.stepCount--;
    }
}
