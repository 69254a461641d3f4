/*
 * Keeps a theme_latest_view_item cell's binding, the same layout ThemeLatestViewHolder uses, so
 * its views are reached without lookups.
 */
package theme.store.ui;

import androidx.recyclerview.widget.RecyclerView;

import com.welrovan.theme.databinding.ThemeLatestViewItemBinding;

/** One theme cell of the theme search results. */
public final class ThemeSearchViewHolder extends RecyclerView.ViewHolder {
    public final ThemeLatestViewItemBinding binding;

    public ThemeSearchViewHolder(ThemeLatestViewItemBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }
}
