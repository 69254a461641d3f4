/*
 * Keeps a theme_preview_item cell's binding. ThemePictureAdapter creates these holders and loads
 * each picture into binding.image.
 */
package theme.store.ui;

import androidx.recyclerview.widget.RecyclerView;

import com.welrovan.theme.databinding.ThemePreviewItemBinding;

/** One screenshot cell of a theme's detail page. */
public final class PreviewViewHolder extends RecyclerView.ViewHolder {
    public final ThemePreviewItemBinding binding;

    public PreviewViewHolder(ThemePreviewItemBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }
}
