/*
 * Inflates R.layout.teaching_view into this FrameLayout, finds the tutorial's views and wires
 * three buttons. Close calls stopTeaching directly, done goes to ClickActionDispatcher kind 5, and
 * help goes to ActionClickListener kind 6. The steps store their pending runnables in five fields.
 * stopTeaching sets stopped and removes each of those runnables that is set; dismiss then clears
 * Launcher.isShowTeachingView, cancels the two icon animators and detaches the view from its
 * parent.
 */
package com.model.creative.blurfilter;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.model.creative.launcher.Launcher;
import com.model.creative.launcher.R;

/**
 * The first-run tutorial over the home screen. Its steps (app/teaching) show a hint, demo the
 * overview mode, float two icons up to the search page and end on the "tap to edit" tip; the
 * runnables of the pending steps are kept here so that stopping cancels them.
 */
public class TeachingView extends FrameLayout {

    public final Launcher launcher;
    public final Context context;
    public final WindowManager windowManager;
    public boolean stopped;
    public boolean waiting = true;

    public Runnable guideRunnable;
    public Runnable moveIconsRunnable;
    public Runnable nextStepRunnable;
    public Runnable afterSearchRunnable;
    public Runnable showSearchRunnable;

    public final TextView guideView;
    public final View firstIcon;
    public final View secondIcon;
    public final View thirdIcon;
    public final View fourthIcon;
    public final View stepOneView;
    public final View stepOneTextView;
    public final View stepTwoContainer;
    public final View stepTwoView;
    public final View handView;
    public final View handHintView;
    public final View animatedView;
    public final View finishView;
    public final View teachingLayout;
    public final View pointerView;
    public final View doneButton;
    public final TextView tipText;

    public Animation fadeAnimation;
    public ObjectAnimator firstIconAnimator;
    public ObjectAnimator secondIconAnimator;

    public TeachingView(Launcher launcher) {
        super(launcher);
        this.launcher = launcher;
        this.context = launcher;
        this.windowManager = (WindowManager) launcher.getSystemService(Context.WINDOW_SERVICE);
        // Inflating with this view as the root attaches the layout's children to it, which must
        // happen before any of the findViewById calls below.
        LayoutInflater.from(launcher).inflate(R.layout.teaching_view, this);
        guideView = findViewById(R.id.teaching_guide);
        firstIcon = findViewById(R.id.teaching_icon_1);
        secondIcon = findViewById(R.id.teaching_icon_2);
        thirdIcon = findViewById(R.id.teaching_icon_3);
        fourthIcon = findViewById(R.id.teaching_icon_4);
        stepOneView = findViewById(R.id.teaching_step_one);
        stepOneTextView = findViewById(R.id.teaching_step_one_text);
        stepTwoContainer = findViewById(R.id.teaching_step_two_container);
        stepTwoView = findViewById(R.id.teaching_step_two);
        handView = findViewById(R.id.teaching_hand);
        handHintView = findViewById(R.id.teaching_hand_hint);
        animatedView = findViewById(R.id.teaching_animated);
        finishView = findViewById(R.id.teaching_finish);
        teachingLayout = findViewById(R.id.teaching_layout);
        pointerView = findViewById(R.id.teaching_pointer);
        doneButton = findViewById(R.id.teaching_done);
        doneButton.setOnClickListener(new com.ixlevia.widget.ClickActionDispatcher(this, 5));
        tipText = findViewById(R.id.teaching_tip);
        findViewById(R.id.teaching_close).setOnClickListener(v -> stopTeaching());
        findViewById(R.id.teaching_help).setOnClickListener(new app.actions.ActionClickListener(this, 6));
        // Making the overlay clickable lets it take touches, so taps do not fall through to the
        // home screen underneath.
        setClickable(true);
    }

    /** Shows a hint line of the tutorial. */
    public void showGuideText(int textRes) {
        guideView.setText(textRes);
        guideView.setVisibility(VISIBLE);
    }

    /** Ends the tutorial: no pending step runs, and the overlay goes away. */
    public void stopTeaching() {
        stopped = true;
        // The array holds the fields' values at this moment; fields that are null are skipped.
        for (Runnable step : new Runnable[]{guideRunnable, moveIconsRunnable, nextStepRunnable, afterSearchRunnable,
                showSearchRunnable}) {
            if (step != null) {
                removeCallbacks(step);
            }
        }
        // Pending steps are removed before the view is detached, so no step is still queued once
        // the overlay is gone.
        dismiss();
    }

    /** Takes the overlay off the home screen; the tutorial counts as seen. */
    public void dismiss() {
        Launcher.isShowTeachingView = false;
        // The animators can be null if the icons never started moving.
        if (firstIconAnimator != null) {
            firstIconAnimator.cancel();
        }
        if (secondIconAnimator != null) {
            secondIconAnimator.cancel();
        }
        // When the view is already detached its parent is null, so calling dismiss a second time
        // does nothing here.
        if (getParent() != null) {
            ((ViewGroup) getParent()).removeView(this);
        }
    }
}
