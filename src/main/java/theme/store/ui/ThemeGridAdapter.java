/*
 * Shows a fixed grid of 19 theme style tiles in two columns. Each tile is a bundled drawable,
 * loaded through Glide with rounded corners, plus a title from a string array. The constructor
 * sizes square tiles from the shorter screen side and keeps a two-span layout manager and a
 * spacing decoration in public fields. Binding stretches each tile to that size and gives its item
 * view a click listener that carries the tile's position.
 */
package theme.store.ui;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.bumptech.glide.Glide;
import com.welrovan.theme.R;
import graphics.GlideRoundTransform;

public final class ThemeGridAdapter extends RecyclerView.Adapter {

    public final Context context;
    /**
     * Index i here, in packageSuffixes and in titles must describe the same tile, and getItemCount
     * follows this array.
     */
    public final int[] imageIds = {
            R.drawable.theme_preview_s8,
            R.drawable.theme_preview_m,
            R.drawable.theme_preview_unity,
            R.drawable.theme_preview_5_0,
            R.drawable.theme_preview_native,
            R.drawable.theme_preview_android_n,
            R.drawable.theme_preview_a12,
            R.drawable.theme_preview_ios,
            R.drawable.theme_preview_ios2,
            R.drawable.theme_preview_tiktok,
            R.drawable.theme_preview_android_9,
            R.drawable.theme_preview_ios12,
            R.drawable.theme_preview_s7,
            R.drawable.theme_preview_cube,
            R.drawable.theme_preview_game,
            R.drawable.theme_preview_sphere,
            R.drawable.theme_preview_pyramid,
            R.drawable.theme_preview_ring,
            R.drawable.theme_custom
    };
    /**
     * Each tile's style, as the end of the theme package it is stored under (after this app's package), in the
     * order of imageIds; ThemePreviewAdapter and SettingData know ".s8", ".s8.unity", ".androidL", ".ios", ".cube_3d".
     */
    public final String[] packageSuffixes = {".s8", ".m", ".s8.unity", ".lollipop", ".native", ".androidL", ".a12",
            ".ios", ".ios2", ".tiktok", ".android9", ".ios12", ".s7", ".cube_3d", ".game", ".sphere", ".pyramid",
            ".ring", ".custom"};
    public final String[] titles;
    public final GridSpacingDecoration itemDecoration;
    public final GridLayoutManager layoutManager;
    public final LayoutInflater inflater;
    public final int itemSize;
    public final int spanCount;

    public ThemeGridAdapter(Activity context) {
        // Two columns; itemSize below divides by a literal 2, so it assumes this count.
        spanCount = 2;
        this.context = context;
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final int margin = (int) context.getResources().getDimension(R.dimen.theme_margin);
        final DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // The shorter side keeps the tile size the same in portrait and landscape. Three margins
        // are taken off, one for each gap around two columns, and the rest is halved: a 1080 px
        // side with a 24 px margin gives (1080 - 72) / 2 = 504 px.
        final int bm = Math.min(metrics.widthPixels, metrics.heightPixels);
        this.itemSize = (bm - margin * 3) / 2;
        // Needs at least as many entries as imageIds, because onBindViewHolder indexes it by
        // position.
        this.titles = context.getResources().getStringArray(R.array.theme_previews1);


        layoutManager = new GridLayoutManager(context, spanCount);
        // The decoration gets the full margin and half of it, for example 24 and 12 px.
        itemDecoration = new GridSpacingDecoration(this, margin, margin >> 1);
    }

    @Override
    public long getItemId(int i) {
        // Positions double as stable ids because the tile arrays are final and never change.
        return i;
    }

    public int getItemCount() {
        if (imageIds != null) {
            return imageIds.length;
        }
        return 0;
    }

    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup container, int i) {
        return new PreviewHolder(inflater.inflate(R.layout.item_theme_preview, container, false));
    }

    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final PreviewHolder previewHolder;
        previewHolder = (PreviewHolder) holder;
        // Sizes are set again on every bind, since the holder may be recycled: the tile becomes
        // itemSize wide and its image itemSize square.
        final ViewGroup.LayoutParams layoutParams = previewHolder.itemView.getLayoutParams();
        if (layoutParams != null) {
            layoutParams.width = this.itemSize;
        }
        final ImageView imageView = previewHolder.imageView;
        final ViewGroup.LayoutParams layoutParams2 = imageView.getLayoutParams();
        if (layoutParams2 != null) {
            layoutParams2.height = this.itemSize;
            layoutParams2.width = this.itemSize;
        }
        // Glide loads the bundled drawable by resource id and rounds it; into() replaces any
        // earlier request on this recycled image view.
        Glide.with(this.context).load(this.imageIds[position]).transform(new GlideRoundTransform(imageView.getContext())).into(imageView);
        final String title = titles[position];
        previewHolder.titleView.setText(title);
        // The title also becomes the item view's tag, and the listener is given the position.
        previewHolder.itemView.setTag(titles[position]);
        previewHolder.itemView.setOnClickListener(new ThemeClickListener(this, position));
    }

}
