package theme.store.ui;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.theme.FavoriteManager;
import bean.ThemeBean;

/**
 * Likes or unlikes a theme of the online list and updates its row in place. The count shown and
 * stored moves by one either way, so a like and an unlike give back the count shown before.
 */
public final class ThemeItemClickListener implements View.OnClickListener {
    public final ThemeListAdapter adapter;
    public final ThemeBean bean;
    public final TextView countView;
    public final ImageView heartView;

    public ThemeItemClickListener(ThemeListAdapter adapter, ThemeBean bean, TextView countView, ImageView heartView) {
        this.adapter = adapter;
        this.bean = bean;
        this.countView = countView;
        this.heartView = heartView;
    }

    @Override
    public void onClick(View view) {
        Context context = view.getContext();
        boolean liked = !FavoriteManager.isFavorite(context, bean.name);
        int count = FavoriteManager.getFavoriteCount(context, bean.likeCount, bean.name) + (liked ? 1 : -1);
        if (liked) {
            FavoriteManager.addFavorite(context, bean);
        } else {
            FavoriteManager.removeFavorite(context, bean);
        }
        FavoriteManager.setFavoriteCount(context, count, bean.name);
        FavoriteManager.setFavorite(context, bean.name, liked);
        bean.isFavorite = liked;
        countView.setText(String.valueOf(count));
        heartView.setSelected(liked);
    }
}
