/*
 * A click listener that opens the theme detail screen by class name and passes the bound ThemeBean
 * to it.
 */
package screens;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import bean.ThemeBean;

/** Opens a theme found by the theme search (kind 4) on its detail page. */
public final class SearchItemClickListener implements View.OnClickListener {
    public final int kind;
    public final Object adapter;
    public final ThemeBean bean;

    public SearchItemClickListener(int kind, Object adapter, ThemeBean bean) {
        this.kind = kind;
        this.adapter = adapter;
        this.bean = bean;
    }

    @Override
    public void onClick(View view) {
        Context context = view.getContext();
        // setClassName with the view's own context resolves the activity within this app's
        // package, and the bean goes as the "theme_data" extra, which needs ThemeBean to be
        // Serializable or Parcelable.
        context.startActivity(new Intent().setClassName(context, "com.welrovan.theme.store.ThemeDetailActivity")
                .putExtra("theme_data", bean));
    }
}
