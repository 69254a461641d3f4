/*
 * Switches a SidebarTaboolaNews panel between its error and content states in response to Taboola
 * classic widget load results. On failure it resets lastLoadTime, shrinks the news container to
 * wrap its content and shows the error view. On success it shows the content and lets the
 * container fill its parent. The other overrides only forward to the library base class.
 */
package app.frame;

import android.view.View;
import android.view.ViewGroup;

import com.model.creative.slidingmenu.custom.SidebarTaboolaNews;
import com.taboola.android.listeners.TBLClassicListener;

public final class TaboolaListener extends TBLClassicListener {
    public final SidebarTaboolaNews news;
    public final ViewGroup.LayoutParams params;

    public TaboolaListener(SidebarTaboolaNews news, ViewGroup.LayoutParams params) {
        this.news = news;
        this.params = params;
    }

    public void onAdReceiveFail(String paramString) {
        super.onAdReceiveFail(paramString);
        SidebarTaboolaNews sidebarTaboolaNews = this.news;
        sidebarTaboolaNews.lastLoadTime = -1L;
        // -2 is ViewGroup.LayoutParams.WRAP_CONTENT and -1, used on success, is MATCH_PARENT. The
        // params object passed in at construction is changed in place and then reapplied to the
        // container.
        this.params.height = -2;
        sidebarTaboolaNews.newsContainer.setLayoutParams(this.params);
        sidebarTaboolaNews.loadingView.setVisibility(View.GONE);
        sidebarTaboolaNews.contentView.setVisibility(View.GONE);
        sidebarTaboolaNews.errorView.setVisibility(View.VISIBLE);
        // INVISIBLE, unlike GONE, keeps the header's space in the layout while hiding it.
        sidebarTaboolaNews.headerView.setVisibility(View.INVISIBLE);
    }

    public void onAdReceiveSuccess() {
        super.onAdReceiveSuccess();
        SidebarTaboolaNews sidebarTaboolaNews = this.news;
        sidebarTaboolaNews.loadingView.setVisibility(View.GONE);
        sidebarTaboolaNews.errorView.setVisibility(View.GONE);
        sidebarTaboolaNews.contentView.setVisibility(View.VISIBLE);
        this.params.height = -1;
        sidebarTaboolaNews.newsContainer.setLayoutParams(this.params);
        sidebarTaboolaNews.headerView.setVisibility(View.VISIBLE);
    }

    public void onEvent(int paramInt, String paramString) {
        super.onEvent(paramInt, paramString);
    }

    public boolean onItemClick(String paramString1, String paramString2, String paramString3, boolean paramBoolean, String paramString4) {
        return super.onItemClick(paramString1, paramString2, paramString3, paramBoolean, paramString4);
    }

    public void onResize(int paramInt) {
        super.onResize(paramInt);
    }

    public void onTaboolaWidgetOnTop() {
        super.onTaboolaWidgetOnTop();
    }

    public void onUpdateContentCompleted() {
        super.onUpdateContentCompleted();
    }
}
