/*
 * A dimmed overlay that shows a centred message with an OK button above the home screen. cleanup
 * detaches it from whatever parent holds it.
 */
package com.model.creative.launcher;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/** A tutorial overlay over the home screen; dismissed through Launcher.dismissCling. */
public class Cling extends FrameLayout {

    static final String WORKSPACE_CLING_DISMISSED = "cling_workspace.dismissed";

    /**
     * No click listener is set here, so OK does nothing until one is attached from outside.
     */
    final android.widget.Button mOkButton;

    public Cling(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(android.graphics.Color.argb(0xCC, 0, 0, 0));
        // Being clickable, the overlay takes the taps itself, so the views under it don't get
        // them.
        setClickable(true);
        android.widget.LinearLayout box = new android.widget.LinearLayout(context);
        box.setOrientation(android.widget.LinearLayout.VERTICAL);
        box.setGravity(android.view.Gravity.CENTER);
        android.widget.TextView message = new android.widget.TextView(context);
        message.setText(R.string.workspace_cling);
        message.setTextColor(android.graphics.Color.WHITE);
        message.setTextSize(18);
        box.addView(message);
        mOkButton = new android.widget.Button(context);
        mOkButton.setText(android.R.string.ok);
        box.addView(mOkButton);
        addView(box, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, android.view.Gravity.CENTER));
    }

    /** Takes the cling off the screen. */
    public void cleanup() {
        // Calling cleanup on an overlay that is already detached does nothing.
        if (getParent() != null) {
            ((ViewGroup) getParent()).removeView(this);
        }
    }
}
