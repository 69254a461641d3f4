/*
 * Builds a launcher widget with a ring that shows the battery level, three icons handled here
 * (search, notification center and control center) and two icons whose clicks go to listeners from
 * other classes. The constructor inflates the layout into the inherited widgetContainer, reads the
 * current battery level once and wires the clicks. While attached to a window the widget is
 * registered with the shared BatteryObserved, so each onBatteryChange redraws the ring;
 * onDetachedFromWindow removes that registration. updateTint follows the inherited darkTheme flag,
 * and onMeasure sizes the ring and the three icons to the width of the shortcut view's icon.
 */
package app.widget;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import com.example.search.SearchActivity;
import com.model.creative.launcher.LauncherSetting;
import com.model.creative.launcher.R;
import com.model.creative.launcher.Utilities;
import com.model.creative.launcher.blur.BlurDrawable;
import com.model.creative.launcher.util.BatteryObserved;
import com.model.creative.notificationtoolbar.OverlayService;
import com.model.creative.widget.battery.BatteryCircleView;
import util.ViewUtil;
import feed.AppLaunchListener;

public final class BatteryShortcutWidget extends BaseClockWidget implements BatteryObserved.BatteryObserver, View.OnClickListener {

    /**
     * Ring view whose sweepAngle, darkMode and strokeWidth fields this class sets; a redraw is
     * requested with invalidate after each angle change.
     */
    public final BatteryCircleView batteryView;
    public final ImageView searchIcon;
    public final ImageView notificationIcon;
    public final ImageView controlCenterIcon;

    public BatteryShortcutWidget(Context context) {
        super(context);
        // A ViewGroup skips its own drawing by default; this turns drawing back on for this view.
        setWillNotDraw(false);

        LayoutInflater.from(context).inflate(R.layout.widget_battery_shortcut_view, widgetContainer);

        batteryView = findViewById(R.id.battery_view);
        searchIcon = findViewById(R.id.widget_search_icon);
        notificationIcon = findViewById(R.id.widget_notification_icon);
        controlCenterIcon = findViewById(R.id.widget_control_center_icon);

        // These two views are looked up with null checks, so a layout without either id simply
        // gets no listener for it; the four fields above are used without such checks.
        View phoneIcon = findViewById(R.id.widget_dial_icon);
        if (phoneIcon != null) {
            phoneIcon.setOnClickListener(new AppLaunchListener(context, 1));
        }

        View smsIcon = findViewById(R.id.widget_message_icon);
        if (smsIcon != null) {
            smsIcon.setOnClickListener(new ShortcutClickListener(0, this, context));
        }

        BatteryObserved batteryObserved = BatteryObserved.getBatteryObserved(getContext());
        // The level is read as a percent: 50 gives (50 / 100f) * 360f = 180 degrees, half the
        // ring. The float division keeps any level below 100 from rounding down to 0.
        batteryView.sweepAngle = (batteryObserved.getBatteryLevel() / 100f) * 360f;
        batteryView.invalidate();

        // On ATLEAST_T the container gets a flat translucent white fill. Otherwise it gets a
        // BlurDrawable over the launcher's blurred wallpaper, which is also kept in the inherited
        // blurBackground field.
        if (Utilities.ATLEAST_T) {
            this.widgetContainer.setBackgroundColor(0x30FFFFFF);
        } else {
            BlurDrawable blurDrawable = this.blurBackground = new BlurDrawable(
                    this.launcher.mBlurWallpaperProvider,
                    getResources().getDimensionPixelSize(R.dimen.gaussianLevel_ten),
                    1);
            this.widgetContainer.setBackgroundDrawable(blurDrawable);
        }

        // All four views share one listener, and onClick tells them apart by object identity.
        batteryView.setOnClickListener(this);
        searchIcon.setOnClickListener(this);
        notificationIcon.setOnClickListener(this);
        controlCenterIcon.setOnClickListener(this);
    }

    @Override
    public final String getTitle() {
        return "";
    }

    @Override
    public final void updateTint() {
        super.updateTint();
        if (null != batteryView) {
            batteryView.darkMode = this.darkTheme;
        }
        if (this.darkTheme) {
            notificationIcon.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN);
            controlCenterIcon.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN);
            searchIcon.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN);
        } else {
            notificationIcon.setColorFilter(Color.BLACK, PorterDuff.Mode.SRC_IN);
            controlCenterIcon.setColorFilter(Color.BLACK, PorterDuff.Mode.SRC_IN);
            searchIcon.setColorFilter(Color.BLACK, PorterDuff.Mode.SRC_IN);
        }
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        BatteryObserved.getBatteryObserved(getContext()).addListener(this);
        batteryView.invalidate();
    }

    @Override
    public final void onBatteryChange(int level, int total) {
        batteryView.sweepAngle = (level / 100f) * 360f;
        batteryView.invalidate();
    }

    @Override
    public final void onClick(View v) {
        if (v == searchIcon) {
            // The recent apps are set on the search page before the search screen is started.
            launcher.setRecentAppsToSearchPage();
            SearchActivity.startSearch(launcher, false, false);
        } else if (v == notificationIcon) {
            SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(launcher);
            if (!sp.getBoolean("open_notification_setting", false)) {
                LauncherSetting.startLauncherSetting(launcher, "pref_notification_center");
                PreferenceManager.getDefaultSharedPreferences(launcher).edit().putBoolean("open_notification_setting", true).apply();
            } else {
                if (ViewUtil.canDrawOverlays(launcher)) {
                    if (Utilities.ATLEAST_KITKAT) {
                        OverlayService overlayService = OverlayService.instance;
                        if (overlayService != null && overlayService.openNotificationCenter()) {
                            return;
                        }
                    }
                    Toast.makeText(launcher, R.string.notification_error, Toast.LENGTH_LONG).show();
                } else {
                    // Without the overlay permission only the permission tips dialog is shown. The
                    // flag stays set, so the setting page is not opened again.
                    LauncherSetting.showDrawOverPermissionDialogTips(launcher);
                }
            }
        } else if (v == controlCenterIcon) {
            SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(launcher);
            if (!sp.getBoolean("open_control_center_setting", false)) {
                LauncherSetting.startLauncherSetting(launcher, "pref_control_center");
                PreferenceManager.getDefaultSharedPreferences(launcher).edit().putBoolean("open_control_center_setting", true).apply();
            } else {
                if (ViewUtil.canDrawOverlays(launcher)) {
                    if (Utilities.ATLEAST_KITKAT) {
                        OverlayService overlayService = OverlayService.instance;
                        if (overlayService != null && overlayService.openControlCenter()) {
                            return;
                        }
                    }
                    Toast.makeText(launcher, R.string.control_center_error, Toast.LENGTH_LONG).show();
                } else {
                    LauncherSetting.showDrawOverPermissionDialogTips(launcher);
                }
            }
        } else if (v == batteryView) {
            Utilities.startBatterySys(launcher);
        }
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        BatteryObserved.getBatteryObserved(getContext()).removeListener(this);
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        FrameLayout.LayoutParams widgetLP = (FrameLayout.LayoutParams) this.widgetContainer.getLayoutParams();

        ViewGroup.LayoutParams batteryLayoutParams = this.batteryView.getLayoutParams();
        Rect bounds = this.shortcutView.getIcon().getBounds();
        int width = bounds.width();

        // scale size of icons and battery view no need to use dp value
        int widthSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
        int heightSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
        this.batteryView.measure(widthSpec, heightSpec);
        batteryLayoutParams.height = width;
        batteryLayoutParams.width = width;
        // The ring's own LayoutParams object, now width by width, is given to all three icons. All
        // four views then share that one instance, so a later change to it affects all of them.
        this.notificationIcon.setLayoutParams(batteryLayoutParams);
        this.controlCenterIcon.setLayoutParams(batteryLayoutParams);
        this.searchIcon.setLayoutParams(batteryLayoutParams);

        int ml = batteryLayoutParams.width - (this.batteryView.getPaddingLeft() + this.batteryView.getPaddingRight());
        batteryView.strokeWidth = (int) (ml * 0.07f);

        // The container fills the shortcut view's height minus its top margin taken twice. For
        // example, a 400 px tall view with topMargin 20 gives 360 px, while the container keeps
        // the width already in its layout params.
        widgetLP.height = this.shortcutView.getMeasuredHeight() - (widgetLP.topMargin * 2);
        widthSpec = MeasureSpec.makeMeasureSpec(widgetLP.width, MeasureSpec.EXACTLY);
        heightSpec = MeasureSpec.makeMeasureSpec(widgetLP.height, MeasureSpec.EXACTLY);
        this.widgetContainer.measure(widthSpec, heightSpec);
    }
}
