/*
 * Shows the activity's own items list, not a copy, followed by one extra cell, so getItemCount is
 * the picture count plus one. Positions below that count are pictures, inflated from the item
 * layout and loaded with Glide. The last position is a plain TextView built in code; tapping it
 * launches the activity's pickMediaLauncher with a default PickVisualMediaRequest. Because the
 * list is shared, changes the activity makes appear only after setItems or another notify call.
 */
package wallpaperwallui;

import android.net.Uri;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.result.PickVisualMediaRequest;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.midelor.wallpaperwall.R;
import com.midelor.wallpaperwall.WallpaperWallPreviewActivity;

import java.util.ArrayList;

import wallpaperbinding.WallpaperWallPreviewImageItemBinding;

/**
 * The wall's pictures (the activity's items), then an "add" cell that opens the photo picker.
 */
public class WallpaperAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int TYPE_PICTURE = 0;
    private static final int TYPE_ADD = 1;

    public final WallpaperWallPreviewActivity activity;

    public WallpaperAdapter(WallpaperWallPreviewActivity activity) {
        this.activity = activity;
    }

    /** The list shown is the activity's; a new list replaces its content. */
    public void setItems(ArrayList<Uri> items) {
        // If the activity's own list is passed in, clear followed by addAll would empty the source
        // before copying it, so that case skips the copy.
        if (items != activity.items) {
            activity.items.clear();
            activity.items.addAll(items);
        }
        // The whole list is redrawn, because any number of items may have changed.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return activity.items.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // With 3 pictures, positions 0 to 2 are pictures and position 3 is the add cell; with
        // none, position 0 is the add cell.
        return position < activity.items.size() ? TYPE_PICTURE : TYPE_ADD;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_PICTURE) {
            WallpaperWallPreviewImageItemBinding binding = DataBindingUtil.inflate(
                    LayoutInflater.from(parent.getContext()), R.layout.wallpaper_wall_preview_image_item, parent, false);
            // RecyclerView.ViewHolder is abstract, so an empty anonymous subclass is enough.
            return new RecyclerView.ViewHolder(binding.getRoot()) { };
        }
        TextView add = new TextView(parent.getContext());
        // The add cell is 160dp wide (440 px at density 2.75) and as tall as the list.
        add.setLayoutParams(new RecyclerView.LayoutParams(
                Math.round(160 * parent.getResources().getDisplayMetrics().density), ViewGroup.LayoutParams.MATCH_PARENT));
        add.setGravity(Gravity.CENTER);
        add.setBackgroundColor(0xFF1A73E8);
        add.setTextColor(0xFFFFFFFF);
        add.setText(R.string.wallpaper_wall_add);
        add.setOnClickListener(v -> activity.pickMediaLauncher.launch(new PickVisualMediaRequest()));
        return new RecyclerView.ViewHolder(add) { };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Only picture cells are bound. The add cell's text and click are fixed when it is
        // created, so nothing is rebound for it.
        if (getItemViewType(position) == TYPE_PICTURE) {
            ImageView image = holder.itemView.findViewById(R.id.image);
            Glide.with(activity).load(activity.items.get(position)).into(image);
        }
    }
}
