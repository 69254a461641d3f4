/*
 * Builds a square launcher widget with four icon buttons; the first icon shows whether Wi-Fi is
 * enabled. initViews inflates the layout, sets a blurred or translucent background and gives each
 * icon a click listener. It also binds the second and third icons to toggle objects. While
 * attached, the widget is registered with the shared WifiObserved and sets the first icon from the
 * current Wi-Fi state. onMeasure picks a square side from the cell layout and gives each icon
 * about half of it.
 */
package app.widget;

import android.content.Context;
import android.net.wifi.WifiManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.model.creative.launcher.CellLayout;
import com.model.creative.launcher.R;
import com.model.creative.launcher.Utilities;
import com.model.creative.launcher.blur.BlurDrawable;
import com.model.creative.launcher.util.WifiObserved;
import app.actions.ActionClickListener;
import app.actions.DispatchClickListener;
import com.weather.widget.WidgetActionDispatcher;
import com.weather.widget.WidgetClickListener;
import toggle.QuickToggle;
import toggle.StateToggle;

public final class WifiWidget extends BaseClockWidget implements WifiObserved.WifiObserver {

    public ViewGroup container;
    public ImageView wifiIcon;
    public ImageView secondIcon;
    public ImageView thirdIcon;
    public ImageView fourthIcon;
    /**
     * Bound to secondIcon in initViews, while secondTile is bound to thirdIcon.
     */
    public QuickToggle firstTile;
    public StateToggle secondTile;

    public WifiWidget(Context context) {
        super(context);
    }

    @Override
    public final String getTitle() {
        return getResources().getString(R.string.app_free_wifi);
    }

    @Override
    public final void initViews() {
        super.initViews();

        LayoutInflater.from(this.launcher).inflate(R.layout.widget_free_wifi_view, this.widgetContainer, true);

        container = findViewById(R.id.widget_container);
        wifiIcon = findViewById(R.id.widget_wifi_icon);
        secondIcon = findViewById(R.id.widget_router_icon);
        thirdIcon = findViewById(R.id.widget_third_icon);
        fourthIcon = findViewById(R.id.widget_fourth_icon);

        // Same background choice as the other shortcut widgets, except that this BlurDrawable is
        // not kept in blurBackground.
        if (Utilities.ATLEAST_T) {
            this.widgetContainer.setBackgroundColor(0x30FFFFFF);
        } else {
            BlurDrawable blurDrawable = new BlurDrawable(
                    this.launcher.mBlurWallpaperProvider,
                    getResources().getDimensionPixelSize(R.dimen.gaussianLevel_ten),
                    1);
            this.widgetContainer.setBackgroundDrawable(blurDrawable);
        }

        fourthIcon.setOnClickListener(new ActionClickListener(this, 7));
        wifiIcon.setOnClickListener(new DispatchClickListener(this, 11));
        firstTile = new QuickToggle(launcher, 1);
        firstTile.bind(secondIcon);
        secondIcon.setOnClickListener(new WidgetActionDispatcher(this, 5));

        secondTile = new StateToggle(launcher, 0);
        secondTile.bind(thirdIcon);
        thirdIcon.setOnClickListener(new WidgetClickListener(this, 7));
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        WifiObserved.getWifiObserved(launcher).addListener(this);
        // Only the exact WIFI_STATE_ENABLED value gets the dark icon; the enabling, disabling and
        // unknown states all get the light one.
        if (WifiObserved.getWifiObserved(launcher).getWifiStatus() == WifiManager.WIFI_STATE_ENABLED) {
            wifiIcon.setImageResource(R.drawable.ic_wifi_dark);
        } else {
            wifiIcon.setImageResource(R.drawable.ic_wifi_light);
        }
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        WifiObserved.getWifiObserved(launcher).removeListener(this);
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        ViewGroup.LayoutParams deviceLevelLayoutParams = this.widgetContainer.getLayoutParams();
        ViewGroup.LayoutParams lp = getLayoutParams();

        int min = Math.min(deviceLevelLayoutParams.width, deviceLevelLayoutParams.height);
        View v = this;
        int count = 6; // max try 6 times, if no found, just break now and use default size min.
        // Walks up at most six ancestors looking for CellLayout layout params, and stops early at
        // a null parent.
        while (!(lp instanceof CellLayout.LayoutParams) && count-- > 0) {
            v = (ViewGroup)v.getParent();
            if (null == v) {
                break;
            }
            lp = v.getLayoutParams();
        }
        if (cellCountX > 0 && cellCountY > 0) {
            int tempMin = deviceLevelLayoutParams.height / cellCountY;
            // Example: a spec width of 1000, cellCountX 4, cellCountY 2, and a container of 900 by
            // 800 give tempMin 400. That yields min(800, 250 * 2 - (1000 - 900)) = min(800, 400) =
            // 400.
            min = Math.min(2 * tempMin, (MeasureSpec.getSize(widthMeasureSpec) / cellCountX) * 2 - (MeasureSpec.getSize(widthMeasureSpec) - deviceLevelLayoutParams.width));
        } else if (lp instanceof CellLayout.LayoutParams) {
            CellLayout.LayoutParams clp = (CellLayout.LayoutParams) lp;
            // Example: a container 500 wide and 600 high with spans of 2 and 2 gives min(2 * 300,
            // 500 / 2 * 2) = 500; the integer division runs before the doubling.
            min = Math.min(2 * (deviceLevelLayoutParams.height / clp.cellVSpan), deviceLevelLayoutParams.width / clp.cellHSpan * 2);
        }
        // Writing the square back into the container's layout params means the next onMeasure
        // starts from this size.
        deviceLevelLayoutParams.height = min;
        deviceLevelLayoutParams.width = min;
        this.widgetContainer.measure(MeasureSpec.makeMeasureSpec(min, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(min, MeasureSpec.EXACTLY));
        int actualWidth = (int) (min / 2f);
        // Each icon's side is half of min less the inner container's top padding, used for both
        // dimensions: min 400 and padding 16 give 184.
        int mlSize = actualWidth - container.getPaddingTop();
        int widthSpec = MeasureSpec.makeMeasureSpec(mlSize, MeasureSpec.EXACTLY);
        int heightSpec = MeasureSpec.makeMeasureSpec(mlSize, MeasureSpec.EXACTLY);

        this.wifiIcon.measure(widthSpec, heightSpec);
        this.secondIcon.measure(widthSpec, heightSpec);
        this.thirdIcon.measure(widthSpec, heightSpec);
        this.fourthIcon.measure(widthSpec, heightSpec);
        ViewGroup.LayoutParams layoutParams = wifiIcon.getLayoutParams();
        layoutParams.height = mlSize;
        layoutParams.width = mlSize;
        layoutParams = secondIcon.getLayoutParams();
        layoutParams.height = mlSize;
        layoutParams.width = mlSize;
        layoutParams = thirdIcon.getLayoutParams();
        layoutParams.height = mlSize;
        layoutParams.width = mlSize;
        layoutParams = fourthIcon.getLayoutParams();
        layoutParams.height = mlSize;
        layoutParams.width = mlSize;

        // The inner container is measured at the full square, and its layout params are set to the
        // same size afterwards.
        this.container.measure(MeasureSpec.makeMeasureSpec(min, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(min, MeasureSpec.EXACTLY));
        layoutParams = container.getLayoutParams();
        layoutParams.height = min;
        layoutParams.width = min;
    }
}
