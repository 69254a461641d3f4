package theme.store.ui;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import app.theme.FavoriteManager;

/**
 * Applies the built-in style of a tile of the style grid: saves it as the current theme and tells the
 * launcher through the same broadcast as a downloaded theme.
 */
public final class ThemeClickListener implements View.OnClickListener {
    public final ThemeGridAdapter adapter;
    public final int position;

    public ThemeClickListener(ThemeGridAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        Context context = adapter.context;
        String title = adapter.titles[position];
        String packageName = context.getPackageName() + adapter.packageSuffixes[position];
        FavoriteManager.saveThemePackage(context, packageName);
        FavoriteManager.saveThemeName(context, title);
        Intent intent = new Intent(context.getPackageName() + ".ACTION_APPLY_THEME");
        intent.putExtra("EXTRA_THEME_PKG", packageName);
        intent.putExtra("EXTRA_THEME_NAME", title);
        intent.setPackage(context.getPackageName());
        context.sendBroadcast(intent);
        Toast.makeText(context, "Theme applied, go back to desktop to use", Toast.LENGTH_SHORT).show();
    }
}
