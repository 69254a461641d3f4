/*
 * Caches a list row's image and title views, found once by id, for the image and gap layouts that
 * WallpaperListAdapter inflates.
 */
package app.wallpaper.list;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class ImageViewHolder extends RecyclerView.ViewHolder {
    public final ImageView imageView;
    public final TextView titleView;

    public ImageViewHolder(View view) {
        super(view);
        this.imageView = view.findViewById(R.id.list_image);
        this.titleView = view.findViewById(R.id.list_item_text);
    }
}
