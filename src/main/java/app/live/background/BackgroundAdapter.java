/*
 * Binds the activity's background items to RecyclerView rows. The activity owns the list and each
 * item's selected flag. Binding reads them, and a row's click handler changes them and asks this
 * adapter to rebind the rows that changed.
 */
package app.live.background;

import android.os.Build;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.drawable.DrawableResources;
import animation.AnimatorHolder;

import com.tcg.libgdxwallpaper.MainActivity;

public final class BackgroundAdapter extends RecyclerView.Adapter {
    public AnimatorHolder animatorHolder;
    public final MainActivity activity;

    public BackgroundAdapter(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final int getItemCount() {
        return this.activity.backgroundItems.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        BackgroundViewHolder backgroundViewHolder = (BackgroundViewHolder) viewHolder;
        MainActivity mainActivity = this.activity;
        ItemData itemData = (ItemData) mainActivity.backgroundItems.get(i);
        // View.setForeground exists only from API 23, so older devices show no selection state,
        // only the picture.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Selected rows get the placeholder drawable as foreground and a visible marker. Other
            // rows get the error drawable and a hidden marker that still keeps its space.
            if (itemData.selected) {
                backgroundViewHolder.imageView.setForeground(DrawableResources.getPlaceholderDrawable(mainActivity.appResources));
                backgroundViewHolder.selectedView.setVisibility(View.VISIBLE);
            } else {
                backgroundViewHolder.imageView.setForeground(DrawableResources.getErrorDrawable(mainActivity.appResources));
                backgroundViewHolder.selectedView.setVisibility(View.INVISIBLE);
            }
        }
        com.bumptech.glide.Glide.with(mainActivity.contentView.getContext()).load(itemData.image).into(backgroundViewHolder.imageView);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        MainActivity mainActivity = this.activity;
        View inflate = View.inflate(mainActivity, R.layout.item_background, null);
        // Each new row gets its own AnimatorHolder built for the activity, so the field only keeps
        // the latest one.
        this.animatorHolder = new AnimatorHolder((Object) mainActivity);
        return new BackgroundViewHolder(mainActivity, inflate, this.animatorHolder);
    }
}
