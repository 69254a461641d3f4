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
import app.wrapper.BlurRoot;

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
    /** Opens the grouped list (NotificationToolbarMoreActivity), where a group can be cleared; null in that list. */
    public android.widget.TextView moreButton;

    public NotificationCenterView(Context context) {
        this(context, false);
    }

    /** toolbar: the list groups the notifications of each app that has several. */
    public NotificationCenterView(Context context, boolean toolbar) {
        super(context);
        try {
            wallpaperDrawable = WallpaperManager.getInstance(context).peekDrawable();
        } catch (RuntimeException | LinkageError e) {
            // No readable wallpaper (or no wallpaper service): the rows blur a plain colour.
            wallpaperDrawable = null;
        }
        blurSource = wallpaperDrawable != null ? wallpaperDrawable : new ColorDrawable(0xFF2E3440);
        setBackground(blurSource);
        adapter = new NotificationListView(context, new BlurRoot(this), toolbar);
        adapter.clickListener = sbn -> {
            NotificationListView.openNotification(sbn);
            if (adapter.closeOnClick) setShowing(false);
        };
        refresher = adapter::refresh;
        listView = new RecyclerView(context);
        listView.setLayoutManager(new LinearLayoutManager(context));
        listView.setAdapter(adapter);
        addView(listView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        if (toolbar) return;
        moreButton = new android.widget.TextView(context);
        moreButton.setText(com.model.creative.launcher.R.string.setting_more);
        moreButton.setTextColor(0xFFFFFFFF);
        moreButton.setPadding(32, 32, 32, 32);
        moreButton.setOnClickListener(v -> {
            setShowing(false);
            context.startActivity(new android.content.Intent(context, NotificationToolbarMoreActivity.class).addFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK));
        });
        addView(moreButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, android.view.Gravity.TOP | android.view.Gravity.END));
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
