/*
 * Binds the favourites fragment's wallpaper list into a staggered grid, reading items straight
 * from fragment.items so removals there show after a notify. Each bind loads the rounded
 * thumbnail, sets the like count and badge, and wires preview and favourite clicks that reference
 * the same item and fragment.
 */
package app.screens

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import bean.WallpaperBean
import databinding.WallpaperFeedItemViewBinding
import common.FavoriteHelper
import graphics.GlideRoundTransform

class WallpaperFeedAdapter(val fragment: FavoriteItemFragment) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    override fun getItemCount(): Int {
        return fragment.items.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as WallpaperViewHolder
        // Items are cast to WallpaperBean; any other type in the list throws at bind time.
        val item = fragment.items[position] as WallpaperBean
        val binding = holder.binding as WallpaperFeedItemViewBinding
        binding.countView.text = "" + item.likeCount
        binding.badge.visibility = if (item.showBadge) View.VISIBLE else View.GONE
        if (item.thumbUri.length > 0) {
            val ctx = fragment.context!!
            com.bumptech.glide.Glide.with(ctx)
                .load(item.thumbUri)
                .transform(GlideRoundTransform(binding.thumbnail))
                .into(binding.thumbnail)
        }
        // The row's params are copied into grid params, or MATCH_PARENT is used in both directions
        // when the row has none.
        val p = binding.root.layoutParams
        val lp = if (p != null) {
            StaggeredGridLayoutManager.LayoutParams(p)
        } else {
            StaggeredGridLayoutManager.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        }
        binding.root.layoutParams = lp
        binding.thumbnail.setOnClickListener(
            PreviewClickListener(0, fragment, item)
        )
        // The flag is reloaded from FavoriteHelper on every bind, so the icon follows the stored
        // state even if the bean was stale.
        val isFav = FavoriteHelper.isFavorite(fragment.context, item.id)
        item.isFavorite = isFav
        val src = if (item.isFavorite) 2131231789 else 2131231788
        binding.favoriteButton.setImageResource(src)
        binding.favoriteButton.setOnClickListener(
            FavoriteClickListener(item, binding, 0, fragment)
        )
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(fragment.context)
        val binding: WallpaperFeedItemViewBinding = DataBindingUtil.inflate(inflater, 2131559094, parent, false)
        return WallpaperViewHolder(binding)
    }
}
