/*
 * Builds a full-screen promo dialog from its layout and sets everything up in the constructor. It
 * rounds the banner's corners, hands the unlock and close buttons to listener objects, and starts
 * a repeating fade-in on the hint text. showMessages fills the title and subtitle with fixed
 * English text. setClickListener stores a listener in a public field for other code to read.
 */
package theme.store.ui;

import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.Context;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.widget.TextView;

import app.actions.DispatchClickListener;
import com.welrovan.theme.R;
import com.welrovan.theme.store.util.RoundRectImageView;
import com.weather.widget.SwitchClickListener;
import settings.ThemeSettings;

public final class PromoDialog extends Dialog {
    public final TextView titleView;
    public final TextView subtitleView;
    public final View closeView;
    public View.OnClickListener clickListener;

    public final TextView hintView;
    public int stepCount = 4;

    public PromoDialog(Context context) {
        super(context, R.style.Dialog_Fullscreen);
        setContentView(R.layout.layout_promo_dialog);

        RoundRectImageView bannerView = findViewById(R.id.bannerView);
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        boolean enabled = ThemeSettings.isEnabled;
        // 12dp圆角
        bannerView.radiusY = bannerView.radiusX = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12.0f, displayMetrics));
        bannerView.borderWidth = 0;
        bannerView.borderColor = 0;
        bannerView.cornerEnabled = true;
        titleView = findViewById(R.id.title);
        subtitleView = findViewById(R.id.subtitle);
        final TextView unlockButton = findViewById(R.id.unlockButton);
        closeView = findViewById(R.id.close_view);

        unlockButton.setOnClickListener(new DispatchClickListener(this, 21));
        closeView.setOnClickListener(new SwitchClickListener(this, 16));

        hintView = findViewById(R.id.hintAnimationText);
        // Fades the hint from transparent to opaque. With the default restart mode, each repeat
        // jumps back to transparent. Three repeats make four runs of 1000 ms, the first after a
        // 1000 ms delay, so the last run ends about 5 s after construction.
        ObjectAnimator animator = ObjectAnimator.ofFloat(hintView, View.ALPHA, 0.0f, 1.0f);
        animator.setDuration(1000).addListener(new PromoFadeListener(this, 0));
        animator.setRepeatCount(3);
        animator.setStartDelay(1000);
        animator.setInterpolator(new AccelerateInterpolator());
        animator.start();
    }

    /**
     * Replaces the title and subtitle with fixed text and can be called at any time after
     * construction.
     */
    public final void showMessages() {
        titleView.setText("Get this wallpaper!");
        subtitleView.setText("Watch this video, you get the wallpaper.");
    }

    /**
     * The unlock (the rewarded video), run by the unlock button before the dialog closes.
     */
    public final void setClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

}
