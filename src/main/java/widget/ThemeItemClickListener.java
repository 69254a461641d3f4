package widget;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.welrovan.theme.store.ThemeDetailActivity;

import bean.ThemeBean;

/** Opens a theme's detail page from a theme cell (kind 2: a related theme under a detail page). */
public final class ThemeItemClickListener implements View.OnClickListener {
    public final int kind;
    public final Object adapter;
    public final ThemeBean bean;

    public ThemeItemClickListener(int kind, Object adapter, ThemeBean bean) {
        this.kind = kind;
        this.adapter = adapter;
        this.bean = bean;
    }

    @Override
    public void onClick(View view) {
        Context context = view.getContext();
        context.startActivity(new Intent(context, ThemeDetailActivity.class)
                .putExtra("theme_data", bean));
    }
}
