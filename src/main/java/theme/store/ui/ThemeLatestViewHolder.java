package theme.store.ui;

import androidx.recyclerview.widget.RecyclerView;

import com.welrovan.theme.databinding.ThemeLatestViewItemBinding;

/** One cell of the related themes under a detail page. */
public final class ThemeLatestViewHolder extends RecyclerView.ViewHolder {
    public final ThemeLatestViewItemBinding binding;

    public ThemeLatestViewHolder(ThemeLatestViewItemBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }
}
