/*
 * Holds a theme list row's view and the theme it shows, and gives the view its click listener on
 * construction; onItemClick opens the theme detail page for a theme.
 */
package themeaction;

import android.content.Intent;
import android.view.View;

import app.actions.DispatchClickListener;
import bean.ThemeBean;

/** A theme in a theme list: tapping its view opens the theme's page. */
public class ThemeActionHolder {
    public final View view;
    public final ThemeBean item;

    public ThemeActionHolder(View view, ThemeBean item) {
        this.view = view;
        this.item = item;
        view.setOnClickListener(new DispatchClickListener(this, 18));
    }

    public static void onItemClick(ThemeActionHolder holder, ThemeBean item) {
        // The page is named by string within the view's package, and it receives the item
        // argument, not holder.item, as its "theme_data" extra.
        holder.view.getContext().startActivity(new Intent().setClassName(holder.view.getContext(), "com.welrovan.theme.store.ThemeDetailActivity").putExtra("theme_data", item));
    }
}
