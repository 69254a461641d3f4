package com.model.creative.slidingmenu.custom;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.model.creative.launcher.R;
import com.taboola.android.TBLClassicUnit;

import app.frame.TaboolaListener;

/** The sidebar's news card: a header over the news unit, with loading and error states. */
public class SidebarTaboolaNews extends FrameLayout {
    /** When the last load started (ms), or -1 after a failed one. */
    public long lastLoadTime = -1L;
    public final ViewGroup newsContainer;
    public final View loadingView;
    public final TBLClassicUnit contentView;
    public final View errorView;
    public final View headerView;

    public SidebarTaboolaNews(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.sidebar_news, this, true);
        newsContainer = findViewById(R.id.news_container);
        loadingView = findViewById(R.id.news_loading);
        errorView = findViewById(R.id.news_error);
        headerView = findViewById(R.id.news_header);
        contentView = new TBLClassicUnit(context);
        contentView.setVisibility(View.GONE);
        newsContainer.addView(contentView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        errorView.setOnClickListener(v -> load());
    }

    /** Shows the loading state and asks the news unit for content. */
    public void load() {
        lastLoadTime = System.currentTimeMillis();
        loadingView.setVisibility(View.VISIBLE);
        errorView.setVisibility(View.GONE);
        contentView.fetchContent(new TaboolaListener(this, newsContainer.getLayoutParams()));
    }
}
