package com.model.creative.notificationtoolbar;

import android.app.WallpaperManager;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.mediaui.NotificationListView;
import app.task.ActionRunnable;
import app.wrapper.AnimatorWrapper;

import com.model.creative.launcher.notificationbadge.ShowBadgeListenerService;

/**
 * The notification center: the music card and the notifications, over the wallpaper that the rows
 * blur.
 */
public class NotificationCenterView extends FrameLayout {
    /** What the rows blur: the wallpaper, or a plain colour when it cannot be read. */
    public Drawable blurSource;
    public Drawable wallpaperDrawable;
    public final RecyclerView listView;
    public final NotificationListView adapter;
    private final Runnable refresher;

    public NotificationCenterView(Context context) {
        super(context);
        try {
            wallpaperDrawable = WallpaperManager.getInstance(context).peekDrawable();
        } catch (RuntimeException | LinkageError e) {
            // No readable wallpaper (or no wallpaper service): the rows blur a plain colour.
            wallpaperDrawable = null;
        }
        blurSource = wallpaperDrawable != null ? wallpaperDrawable : new ColorDrawable(0xFF2E3440);
        setBackground(blurSource);
        adapter = new NotificationListView(context, new AnimatorWrapper(this), false);
        adapter.clickListener = sbn -> {
            NotificationListView.openNotification(sbn);
            if (adapter.closeOnClick) setShowing(false);
        };
        refresher = adapter::refresh;
        listView = new RecyclerView(context);
        listView.setLayoutManager(new LinearLayoutManager(context));
        listView.setAdapter(adapter);
        addView(listView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public boolean isShowing() {
        return getVisibility() == View.VISIBLE;
    }

    public void setShowing(boolean showing) {
        if (showing) adapter.refresh();
        setVisibility(showing ? View.VISIBLE : View.GONE);
    }

    /** At each new size, the background becomes the wallpaper cropped to this view. */
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        post(new ActionRunnable(this, 15));
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        ShowBadgeListenerService.changeListeners.add(refresher);
    }

    @Override
    protected void onDetachedFromWindow() {
        ShowBadgeListenerService.changeListeners.remove(refresher);
        super.onDetachedFromWindow();
    }
}
