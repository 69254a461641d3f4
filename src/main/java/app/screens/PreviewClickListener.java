package app.screens;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.welrovan.theme.store.ThemeDetailActivity;

/** Opens a store item: kind 4, a theme of the online list, on its detail page. */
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
        context.startActivity(new Intent(context, ThemeDetailActivity.class).putExtra("theme_data", (java.io.Serializable) item));
    }
}
