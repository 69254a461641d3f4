package app.screens;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.welrovan.theme.store.ThemeDetailActivity;
import com.welrovan.theme.store.WallpaperSetActivity;

/**
 * Opens a store item: kind 4, a theme of the online list, on its detail page; kinds 0 (a favourite
 * wallpaper) and 1 (a wallpaper of the feed), on the wallpaper's set screen.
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
        Class<?> screen = kind == 4 ? ThemeDetailActivity.class : WallpaperSetActivity.class;
        context.startActivity(new Intent(context, screen).putExtra(kind == 4 ? "theme_data" : "wallpaper_data", (java.io.Serializable) item));
    }
}
