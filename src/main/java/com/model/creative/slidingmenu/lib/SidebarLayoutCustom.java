package com.model.creative.slidingmenu.lib;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.model.creative.launcher.Launcher;
import com.model.creative.launcher.R;
import com.model.creative.launcher.blur.BlurDrawable;
import com.model.creative.slidingmenu.custom.SidebarEditActivity;
import com.model.creative.slidingmenu.custom.SidebarTaboolaNews;

/**
 * The sidebar over the home screen: a swipe from the left edge opens it, a tap beside it closes it.
 * It holds the cards named in sidebar_list_cfg, in that order, an edit button that opens
 * SidebarEditActivity and a button that adds a widget to the home screen; the cards are rebuilt
 * each time it opens.
 */
public class SidebarLayoutCustom extends FrameLayout implements BlurDrawable.OnColorModeChangeListener {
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

    public boolean isOpen() {
        return contentLayout != null && contentLayout.getVisibility() == View.VISIBLE;
    }

    /** Builds the panel once, then shows it with the current cards. */
    public void open() {
        if (!inflated) {
            inflated = true;
            contentLayout = (ConstraintLayout) LayoutInflater.from(getContext()).inflate(R.layout.sidebar_layout, this, false);
            tableContainer = contentLayout.findViewById(R.id.table_container);
            blurContainer = contentLayout.findViewById(R.id.container);
            titleView = contentLayout.findViewById(R.id.title);
            scrollView = contentLayout.findViewById(R.id.scroll);
            titleContainer = contentLayout.findViewById(R.id.title_container);
            contentLayout.findViewById(R.id.edit).setOnClickListener(v ->
                    getContext().startActivity(new Intent(getContext(), SidebarEditActivity.class)));
            contentLayout.findViewById(R.id.add_widget).setOnClickListener(v -> {
                close();
                ((Launcher) getContext()).showWidgetPicker();
            });
            addView(contentLayout, new LayoutParams((int) (getResources().getDisplayMetrics().widthPixels * 0.85f), -1));
        }
        initViews(getContext());
        contentLayout.setVisibility(View.VISIBLE);
    }

    public void close() {
        if (contentLayout != null) contentLayout.setVisibility(View.GONE);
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
            if (id.equals("recent")) {
                card = new app.frame.RecentAppsWidget(context);
            }
            if (id.equals("news")) {
                SidebarTaboolaNews news = new SidebarTaboolaNews(context);
                news.load();
                card = news;
            }
            if (card != null) {
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(-1, -2);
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
