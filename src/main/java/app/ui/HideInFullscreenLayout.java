/*
 * A LinearLayout that inflates an arrow layout into itself. On each layout pass it compares its
 * own on-screen top with topOffset to hide or show that arrow. When its layout params are
 * WindowManager.LayoutParams, it also rewrites the window flags so a hidden window lets touches
 * fall through to what lies below. A preference that defaults to on can switch the whole behaviour
 * off.
 */
package app.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

public final class HideInFullscreenLayout extends LinearLayout {
    public float iconWidth = 0.0F;
    public final LinearLayout container;
    public final Drawable iconDrawable;
    public final boolean enabled = true;
    public final Context context;
    public final ImageView icon;
    public boolean hidden = false;
    public int topOffset = 0;

    public HideInFullscreenLayout(Context context) {
        super(context);
        this.context = context;
        ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                .inflate(R.layout.hide_in_fullscreen_arrow, this);
        container = findViewById(R.id.hide_in_fullscreen_arrow_container);
        icon = findViewById(R.id.hide_in_fullscreen_arrow_icon);
        // Touches are taken on the inner container, not the whole layout, so they stop arriving
        // while the container is GONE.
        container.setOnTouchListener(new FullscreenTouchListener(this, context));
        iconDrawable = getResources().getDrawable(R.drawable.status_bar_icon_light);
    }

    @Override
    public final void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // The preference is read on every layout pass, so a change takes effect at the next
        // layout; a missing key counts as enabled.
        if (PreferenceManager.getDefaultSharedPreferences(getContext())
                .getBoolean("pref_enable_hide_in_fullscreen", true)) {
            WindowManager wm =
                    (WindowManager)
                            getContext()
                                    .getSystemService(Context.WINDOW_SERVICE);
            int[] location = new int[2];
            getLocationOnScreen(location);
            // With topOffset at its default of 0, a top edge at y 0 hides the arrow and a top edge
            // at y 48 shows it.
            if (location[1] == topOffset) { // Already in fullscreen
                // Hide the view
                container.setVisibility(GONE);
                // Visibility has already changed; only the window flag update is skipped when the
                // view is not laid out as a window.
                if (!(getLayoutParams() instanceof WindowManager.LayoutParams)) {
                    return;
                }
                WindowManager.LayoutParams params = (WindowManager.LayoutParams) getLayoutParams();
                // The shown state's flags stay, so the hidden window takes no key focus either.
                params.flags = WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE // Let touches pass through
                        | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                        | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                        | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS;
                wm.updateViewLayout(this, params);
            } else if (location[1] != topOffset) {
                // Show the view
                container.setVisibility(VISIBLE);
                if (!(getLayoutParams() instanceof WindowManager.LayoutParams)) {
                    return;
                }
                WindowManager.LayoutParams params = (WindowManager.LayoutParams) getLayoutParams();
                // Enable layers below to be clickable
                params.flags =
                        WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                                | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                                | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS;
                wm.updateViewLayout(this, params);
            }
        }
    }
}
