package theme.store.ui;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.model.creative.launcher.DispatchClickListener;

import bean.WallpaperBean;

/** One wallpaper among the store's search results; a tap opens it, or offers prime for a prime one. */
public class ThemeSearchHolder extends RecyclerView.ViewHolder {
    public final Activity activity;
    /** The wallpaper card's views. */
    public databinding.WallpaperFeedItemViewBinding binding;

    public ThemeSearchHolder(Activity activity, View itemView) {
        super(itemView);
        this.activity = activity;
    }

    public void bind(WallpaperBean bean) {
        itemView.setOnClickListener(new DispatchClickListener(3, this, bean));
    }
}
