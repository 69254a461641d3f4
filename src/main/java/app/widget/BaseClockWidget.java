package app.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.model.creative.launcher.Launcher;
import com.model.creative.widget.OSWidgetContainer;

/**
 * Base of the launcher's own widgets: a title header above a rounded card (widgetContainer) that
 * each widget fills in initViews(), called from the constructor.
 */
public class BaseClockWidget extends FrameLayout {
    /** The hosting launcher, or null when the widget lives in another screen. */
    public Launcher launcher;
    public OSWidgetContainer widgetContainer;
    public TextView headerView;
    public boolean darkTheme;
    public int cellCountX;
    public int cellCountY;
    public boolean placeholderShown;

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
        initViews();
        headerView.setText(getTitle());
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
    }

    /** Puts the card under the header, or at the top when the header is gone. */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        LayoutParams lp = (LayoutParams) widgetContainer.getLayoutParams();
        if (headerView.getVisibility() == View.GONE || headerView.getText().length() == 0) {
            lp.topMargin = 0;
        } else {
            headerView.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            lp.topMargin = headerView.getMeasuredHeight();
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
    }
}
