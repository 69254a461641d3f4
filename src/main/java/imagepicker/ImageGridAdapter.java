/*
 * Shows images as square thumbnails, each a quarter of the screen width, and loads each one with
 * Glide from its uri, or from its path when the uri is null. Every bind attaches a ClickHandler
 * that is given this adapter, the image and kind 1. selectedImages, maxCount and callback are
 * public fields kept for that tap handling.
 */
package imagepicker;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import app.frame.ClickHandler;
import app.store.nav.SelectionCallback;
import com.bumptech.glide.Glide;
import com.gallery.imageselector.entry.Image;

import java.util.ArrayList;

/**
 * The picker's grid of pictures; a tap picks one (ClickHandler kind 1) up to maxCount, and the
 * callback's target, the picker, previews it.
 */
public final class ImageGridAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final Context context;
    public final ArrayList<Image> images;
    /**
     * This raw list starts empty, and the adapter's own methods never add to it or read it.
     */
    public final ArrayList selectedImages = new ArrayList();
    /** 0 or less: no limit. */
    public int maxCount;
    public SelectionCallback callback;

    public ImageGridAdapter(Context context, ArrayList<Image> images, int maxCount, SelectionCallback callback) {
        this.context = context;
        this.images = images;
        this.maxCount = maxCount;
        this.callback = callback;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ImageView view = new ImageView(context);
        view.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // Example: on a 1080-pixel-wide screen each cell is 270 by 270 pixels. Integer division
        // drops any remainder, so a 1081-pixel screen also gives 270.
        int side = parent.getResources().getDisplayMetrics().widthPixels / 4;
        view.setLayoutParams(new RecyclerView.LayoutParams(side, side));
        // An anonymous holder is enough, because the cell is the ImageView itself and
        // onBindViewHolder casts itemView back to it.
        return new RecyclerView.ViewHolder(view) { };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Image image = images.get(position);
        // Glide cancels any earlier request on the same view, so a recycled cell does not show the
        // previous image's late result.
        Glide.with(context).load(image.uri != null ? image.uri : image.path).into((ImageView) holder.itemView);
        // A new listener on every bind ties the tap to this position's image and replaces the
        // listener left from the view's previous use.
        holder.itemView.setOnClickListener(new ClickHandler(this, image, 1));
    }

    @Override
    public int getItemCount() {
        return images.size();
    }
}
