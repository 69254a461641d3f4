package app.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.model.creative.launcher.BubbleTextView;
import com.model.creative.launcher.Launcher;
import com.model.creative.launcher.R;
import com.model.creative.launcher.blur.BlurDrawable;
import com.model.creative.widget.OSWidgetContainer;

/**
 * Base of the launcher's own widgets: a title header above a rounded card (widgetContainer) that
 * each widget fills in initViews(), called from the constructor.
 */
public class BaseClockWidget extends FrameLayout implements callback.PendingAction {
    /** The hosting launcher, or null when the widget lives in another screen. */
    public Launcher launcher;
    public OSWidgetContainer widgetContainer;
    public TextView headerView;
    public boolean darkTheme;
    public int cellCountX;
    public int cellCountY;
    public boolean placeholderShown;
    public BlurDrawable blurBackground;
    /** The card's text that takes the header's day or night colour. */
    public final java.util.ArrayList<TextView> tintedText = new java.util.ArrayList<>();
    /** A launcher icon that is never shown: widgets size their parts to it. */
    public BubbleTextView shortcutView;

    public BaseClockWidget(Context context) {
        super(context);
        if (context instanceof Launcher) {
            launcher = (Launcher) context;
        }
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 6, getResources().getDisplayMetrics());
        headerView = new TextView(context);
        headerView.setTextSize(13);
        headerView.setPadding(pad, 0, pad, 0);
        addView(headerView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.START));
        widgetContainer = new OSWidgetContainer(context);
        addView(widgetContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.CENTER_HORIZONTAL));
        shortcutView = new BubbleTextView(context);
        shortcutView.setText(" ");
        shortcutView.setPadding(pad, pad, pad, pad);
        shortcutView.setIcon(getResources().getDrawable(R.drawable.ic_circle_24dp, null), (int) (56 * getResources().getDisplayMetrics().density));
        initViews();
        headerView.setText(getTitle());
    }

    /** Follows the system theme: light text and icons in the dark one. */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        int night = getResources().getConfiguration().uiMode & android.content.res.Configuration.UI_MODE_NIGHT_MASK;
        darkTheme = night == android.content.res.Configuration.UI_MODE_NIGHT_YES;
        updateTint();
    }

    /** Fills widgetContainer; subclasses call super first. */
    public void initViews() {
    }

    public String getTitle() {
        return "";
    }

    /** Reloads what the widget shows. */
    public void refresh() {
    }

    /** The reload that waited for a permission's answer (Launcher.mPermissionReqBaseView). */
    @Override
    public void execute() {
        refresh();
    }

    public void refreshImage() {
    }

    /** Shows the placeholder state. */
    public void resetView() {
        placeholderShown = true;
    }

    public void removeSecondUpdate() {
    }

    public void updateTint() {
        headerView.setTextColor(darkTheme ? Color.WHITE : Color.BLACK);
        for (TextView text : tintedText) {
            text.setTextColor(darkTheme ? Color.WHITE : 0xFF212121);
        }
        if (!tintedText.isEmpty()) {
            // At night their card turns dark, as ClockWidgetIos4x4's, so the white text stays readable.
            widgetContainer.gradientStartColor = darkTheme ? 0xFF1C1C1D : 0xE6FFFFFF;
            widgetContainer.gradientEndColor = darkTheme ? 0xFF1C1C1D : 0xE6F2F2F2;
            widgetContainer.invalidate();
        }
    }

    /**
     * Puts the card under the header, or at the top when the header is gone, and gives it the
     * offered size in pixels where the offer is bounded.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        shortcutView.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        LayoutParams lp = (LayoutParams) widgetContainer.getLayoutParams();
        if (headerView.getVisibility() == View.GONE || headerView.getText().length() == 0) {
            lp.topMargin = 0;
        } else {
            headerView.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            lp.topMargin = headerView.getMeasuredHeight();
        }
        if (MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.UNSPECIFIED) {
            lp.width = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        }
        if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY) {
            lp.height = MeasureSpec.getSize(heightMeasureSpec) - getPaddingTop() - getPaddingBottom() - lp.topMargin;
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
    }
}
