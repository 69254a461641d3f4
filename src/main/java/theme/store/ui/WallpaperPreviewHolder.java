/*
 * Shows one saved picture from a path and remembers its base name. A tap opens a confirm dialog
 * whose delete button hands this holder to MultiActionDialogClickListener, with 3 as its first
 * argument.
 */
package theme.store.ui;

import android.app.AlertDialog;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.model.creative.launcher.MultiActionDialogClickListener;
import com.model.creative.launcher.R;

import java.io.File;

/** One favourite picture of the Mine wallpaper page; a tap offers to delete it. */
public final class WallpaperPreviewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    public final WallpaperPageHolder pageHolder;
    public final ImageView imageView;
    /** The picture's file name without its extension. */
    public String name;

    public WallpaperPreviewHolder(ImageView view, WallpaperPageHolder pageHolder) {
        super(view);
        this.imageView = view;
        this.pageHolder = pageHolder;
        // The holder is its own click listener, so the dialog reads the name of the picture bound
        // last.
        view.setOnClickListener(this);
    }

    public void bind(String path) {
        String fileName = new File(path).getName();
        // Cuts at the last dot: "sea.jpg" gives "sea", "a.b.png" gives "a.b", and "sea" with no
        // dot stays whole.
        name = fileName.substring(0, fileName.lastIndexOf('.') < 0 ? fileName.length() : fileName.lastIndexOf('.'));
        Glide.with(imageView).load(new File(path)).into(imageView);
    }

    @Override
    public void onClick(View v) {
        // Cancel has no listener and just closes the dialog.
        new AlertDialog.Builder(v.getContext()).setMessage(R.string.wallpaper_delete_favorite)
                .setPositiveButton(R.string.wallpaper_delete, new MultiActionDialogClickListener(3, this, null))
                .setNegativeButton(R.string.cancel, null).show();
    }
}
