package com.model.creative.slidingmenu.lib;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.model.creative.launcher.Launcher;
import com.model.creative.launcher.R;
import com.model.creative.launcher.blur.BlurDrawable;
import com.model.creative.slidingmenu.custom.SidebarEditActivity;
import com.model.creative.slidingmenu.custom.SidebarTaboolaNews;
import com.welrovan.theme.store.KKStoreTabHostActivity;

/**
 * The sidebar over the home screen: a swipe from the left edge opens it (page 0), a tap beside it closes it (page 1).
 * It holds the cards named in sidebar_list_cfg, in that order, an edit button that opens
 * SidebarEditActivity and a button that adds a widget to the home screen; the cards are rebuilt
 * each time it opens.
 */
public class SidebarLayoutCustom extends CustomViewAbove implements BlurDrawable.OnColorModeChangeListener, com.weather.widget.WeatherListener {
    public boolean inflated;
    public ConstraintLayout contentLayout;
    public ViewGroup tableContainer;
    public View blurContainer;
    public TextView titleView;
    public ScrollView scrollView;
    public View titleContainer;
    public boolean darkText = true;
    float downX = -1;

    public SidebarLayoutCustom(Context context) {
        super(context);
    }

    /** Shows the loaded forecast on the sidebar's forecast cards. */
    public void updateForecast(com.weather.widget.ForecastList forecastList, com.weather.widget.WeatherData weather) {
        if (tableContainer == null) return;
        for (int i = 0; i < tableContainer.getChildCount(); i++) {
            View child = tableContainer.getChildAt(i);
            if (child instanceof app.frame.HourlyForecastWidget) {
                ((app.frame.HourlyForecastWidget) child).updateForecast(forecastList, weather);
            } else if (child instanceof app.frame.SidebarWidgetContainer) {
                for (Object page : ((app.frame.SidebarWidgetContainer) child).widgets) {
                    if (page instanceof app.frame.HourlyForecastWidget) {
                        ((app.frame.HourlyForecastWidget) page).updateForecast(forecastList, weather);
                    }
                }
            }
        }
    }

    /** New weather was fetched (on the fetching thread): the forecast cards load its forecast (TaskRunnable kind 2). */
    @Override
    public void onUpdated(com.weather.widget.WeatherData weather) {
        new app.task2.TaskRunnable(2, this, weather).run();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        com.weather.widget.WidgetWeatherActivity.addListener(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        com.weather.widget.WidgetWeatherActivity.removeListener(this);
        super.onDetachedFromWindow();
    }

    public boolean isOpen() {
        return contentLayout != null && contentLayout.getVisibility() == View.VISIBLE;
    }

    /** Builds the panel once (UiTask kind 5), then shows it with the current cards. */
    public void open() {
        if (!inflated) {
            new app.callback.UiTask(this, 5).run();
            contentLayout.findViewById(R.id.add_widget).setOnClickListener(v -> {
                close();
                ((Launcher) getContext()).showWidgetPicker();
            });
            // The panel lies in the menu, which wraps it, so closed it takes no room.
            menu = new CustomViewBehind(getContext());
            menu.addView(contentLayout, new LayoutParams((int) (getResources().getDisplayMetrics().widthPixels * 0.85f), -1));
            addView(menu, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        } else {
            initViews(getContext());
        }
        contentLayout.setVisibility(View.VISIBLE);
        setCurrentItem(0);
    }

    public void close() {
        if (contentLayout != null) {
            contentLayout.setVisibility(View.GONE);
            setCurrentItem(1);
        }
    }

    /**
     * Puts one card per known id of the sidebar config into the panel; the weather, clock and
     * calendar ids share one paged card (SidebarWidgetContainer), placed at the first of them.
     */
    public void initViews(Context context) {
        tableContainer.removeAllViews();
        boolean pagesAdded = false;
        for (String id : SidebarEditActivity.getConfig(context).split(";")) {
            View card = null;
            if (!pagesAdded && (id.equals("weather") || id.equals("weather_os14") || id.equals("clock") || id.equals("calendar"))) {
                pagesAdded = true;
                card = new app.frame.SidebarWidgetContainer(context);
            }
            if (id.equals("news")) {
                SidebarTaboolaNews news = new SidebarTaboolaNews(context);
                news.load();
                card = news;
            }
            if (id.equals("recent")) card = new app.frame.RecentAppsWidget(context);
            if (id.equals("text_clock")) card = new app.widget.DateTimeWidget(context);
            if (id.equals("wallpaper") || id.equals("theme")) {
                // A shortcut card: the wallpaper chooser (as the home screen's "Wallpapers") or the theme store.
                boolean theme = id.equals("theme");
                TextView shortcut = new TextView(context);
                shortcut.setText(theme ? R.string.pref_theme_title : R.string.setwallpaper);
                shortcut.setTextSize(16);
                shortcut.setPadding(24, 24, 24, 24);
                shortcut.setCompoundDrawablePadding(24);
                shortcut.setCompoundDrawablesRelativeWithIntrinsicBounds(theme ? R.drawable.ic_color_lens_24dp : R.drawable.ic_brush_24dp, 0, 0, 0);
                shortcut.setOnClickListener(v -> {
                    if (theme) KKStoreTabHostActivity.startStore("THEME", context, false, 0);
                    else context.startActivity(Intent.createChooser(new Intent(Intent.ACTION_SET_WALLPAPER), null));
                });
                card = shortcut;
            }
            if (card != null) {
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                lp.bottomMargin = (int) (8 * getResources().getDisplayMetrics().density);
                tableContainer.addView(card, lp);
            }
        }
        refresh(darkText);
    }

    @Override
    public void onColorModeChange(boolean darkTextMode) {
        refresh(darkTextMode);
    }

    /** Title colour for a light (dark text) or dark wallpaper; the widget cards reload. */
    public void refresh(boolean darkText) {
        this.darkText = darkText;
        if (titleView != null) titleView.setTextColor(darkText ? 0xFF202020 : 0xFFFFFFFF);
        for (int i = 0; tableContainer != null && i < tableContainer.getChildCount(); i++) {
            if (tableContainer.getChildAt(i) instanceof app.widget.BaseClockWidget) {
                ((app.widget.BaseClockWidget) tableContainer.getChildAt(i)).refresh();
            } else if (tableContainer.getChildAt(i) instanceof BlurConstraintLayoutWidget) {
                ((BlurConstraintLayoutWidget) tableContainer.getChildAt(i)).refresh(darkText);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        float edge = 24 * getResources().getDisplayMetrics().density;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (isOpen()) {
                    if (ev.getX() > contentLayout.getWidth()) close();
                    return true;
                }
                downX = ev.getX() < edge ? ev.getX() : -1;
                return downX >= 0;
            case MotionEvent.ACTION_MOVE:
                if (downX >= 0 && ev.getX() - downX > edge * 2) {
                    downX = -1;
                    open();
                }
                return true;
            default:
                downX = -1;
                return false;
        }
    }
}
