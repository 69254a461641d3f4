/*
 * Drives the sidebar's page effects while its widget list scrolls. The scroll state shows or fades
 * the indicator bar. Each scroll step rescales the visible pages and highlights the dot of the
 * page the snap helper would settle on. Dots are matched to pages by position, so the container
 * must add one dot per page, in page order.
 */
package app.frame;

import android.view.View;

import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

public final class PageScrollListener extends RecyclerView.OnScrollListener {
    public final SidebarWidgetContainer container;
    public final PagerSnapHelper snapHelper;

    public PageScrollListener(SidebarWidgetContainer container, PagerSnapHelper pagerSnapHelper) {
        super();
        this.container = container;
        this.snapHelper = pagerSnapHelper;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        SidebarWidgetContainer sidebar = this.container;
        // When idle, the dots fade out over 200 ms after a 100 ms delay. Any other state cancels
        // that fade and shows them at once, fully opaque.
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            sidebar.indicatorBar.animate().alpha(0F).setDuration(200L).setStartDelay(100L).start();
        } else {
            sidebar.indicatorBar.animate().cancel();
            sidebar.indicatorBar.setAlpha(1F);
            sidebar.indicatorBar.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        for (int i = 0, size = recyclerView.getChildCount(); i < size; ++i) {
            View itemView = recyclerView.getChildAt(i);
            // The ratio of the child's bottom edge to its height, smaller over larger, is 1 when
            // the child's top sits at the list's top and falls as the child moves off. Example:
            // bottom 360 and height 400 give 0.9, which moved halfway toward 1 becomes 0.95.
            float scale = (float) Math.min(itemView.getBottom(), itemView.getHeight()) / (float) Math.max(itemView.getBottom(), itemView.getHeight());
            if (scale > .5F && scale < 1.5F) {
                if (scale < 1F)
                    scale += Math.abs(1F - scale) / 2F;
                else
                    scale -= Math.abs(1F - scale) / 2F;
            }

            // Clamped to 0.9–1. So bottom 300 and height 400 (0.75, then 0.875) end at 0.9. A
            // negative bottom gives a negative ratio, which is also raised to 0.9.
            scale = Math.max(0.9F, Math.min(scale, 1F));
            itemView.setScaleX(scale);
            itemView.setScaleY(scale);
        }

        View snapView = this.snapHelper.findSnapView(recyclerView.getLayoutManager());
        if (snapView != null) {
            int pos = recyclerView.getLayoutManager().getPosition(snapView);
            for (int i = 0, sizex = this.container.indicatorBar.getChildCount(); i < sizex; ++i) {
                View indication = this.container.indicatorBar.getChildAt(i);
                // The dot whose index equals the snap page's adapter position is fully opaque;
                // every other dot is at half alpha.
                indication.setAlpha(i == pos ? 1F : 0.5F);
            }
        }
    }
}
