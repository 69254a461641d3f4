package app.search.ui;

import android.view.View;

/** Fades a view in as its scroll view scrolls down, fully shown after distancePx. */
public final class FadeOnScrollListener implements View.OnScrollChangeListener {
    final float distancePx;
    final View view;

    public FadeOnScrollListener(float distancePx, View view) {
        this.distancePx = distancePx;
        this.view = view;
    }

    @Override
    public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        view.setAlpha(Math.min(1f, Math.max(0, scrollY) / distancePx));
    }
}
