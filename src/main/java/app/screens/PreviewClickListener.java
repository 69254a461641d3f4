package app.screens;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.welrovan.theme.store.KKStoreTabHostActivity;
import com.welrovan.theme.store.ThemeDetailActivity;
import com.welrovan.theme.store.WallpaperSetActivity;

import bean.WallpaperBean;
import purchase.PurchaseDialogFactory;

/**
 * Opens a store item: kind 4, a theme of the online list, on its detail page; kinds 0 (a favourite
 * wallpaper) and 1 (a wallpaper of the feed), on the wallpaper's set screen, unless it is prime.
 */
public final class PreviewClickListener implements View.OnClickListener {
    public final int kind;
    public final Object adapter;
    public final Object item;

    public PreviewClickListener(int kind, Object adapter, Object item) {
        this.kind = kind;
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        Context context = view.getContext();
        // A prime wallpaper stays behind the prime offer for a user without prime.
        if (item instanceof WallpaperBean && ((WallpaperBean) item).isPrime && !KKStoreTabHostActivity.isPrimeUser(context)) {
            PurchaseDialogFactory.show((Activity) context, (WallpaperBean) item);
            return;
        }
        Class<?> screen = kind == 4 ? ThemeDetailActivity.class : WallpaperSetActivity.class;
        context.startActivity(new Intent(context, screen).putExtra(kind == 4 ? "theme_data" : "wallpaper_data", (java.io.Serializable) item));
    }
}
