/*
 * A TextView whose constructor builds an AnimatorSet that lifts the text 24 px and drops it back,
 * 300 ms each way, one after the other. The set is not started here, and repeatCount is a field
 * holding 2.
 */
package com.midelor.launcherguide;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.widget.TextView;

/** The guide's hint, which nods repeatCount more times to draw the eye. */
public class GuideSetDefaultView extends TextView {
    public int repeatCount = 2;
    public final AnimatorSet animatorSet = new AnimatorSet();

    public GuideSetDefaultView(Context context) {
        super(context);
        animatorSet.playSequentially(ObjectAnimator.ofFloat(this, "translationY", 0f, -24f).setDuration(300L),
                ObjectAnimator.ofFloat(this, "translationY", -24f, 0f).setDuration(300L));
    }
}
