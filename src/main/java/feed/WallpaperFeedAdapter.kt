/*
 * Feeds a two-column grid of wallpapers from the feed view's item list, followed by one more cell.
 * Each wallpaper cell shows its like count, badge and rounded thumbnail. On every bind it
 * refreshes the bean's favorite flag from the favorite store and hands the bean to a
 * WallpaperLikeClickListener. That listener relies on the flag to decide whether a click adds or
 * removes the like. Binding is skipped while the feed view has no context.
 */
package feed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.callback.ClickHandler
import app.screens.PreviewClickListener
import bean.WallpaperBean
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.welrovan.theme.R
import com.welrovan.theme.store.view.WallpaperFeedView
import common.FavoriteHelper
import databinding.ThemeMoreItemBinding
import databinding.WallpaperFeedItemViewBinding
import java.util.ArrayList
import graphics.GlideRoundTransform

class WallpaperFeedAdapter(val wallpaperFeedView: WallpaperFeedView) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    val MORE_VIEWTYPE = 1
    val layoutManager = GridLayoutManager(wallpaperFeedView.context, 2)
    val itemHelper = WallpaperItemHelper(wallpaperFeedView)

    init {
        layoutManager.spanSizeLookup = WallpaperSpanSizeLookup(wallpaperFeedView)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val holder: WallpaperViewHolder
        if (viewType == 0) {
            val binding = DataBindingUtil.inflate<WallpaperFeedItemViewBinding>(
                LayoutInflater.from(wallpaperFeedView.context),
                R.layout.wallpaper_feed_item_view,
                parent,
                false
            )
            holder = WallpaperViewHolder(binding)
        } else {
            val binding = DataBindingUtil.inflate<ThemeMoreItemBinding>(
                LayoutInflater.from(wallpaperFeedView.context),
                R.layout.theme_more_item,
                parent,
                false
            )
            holder = WallpaperViewHolder(binding)
        }
        return holder
    }

    override fun getItemCount(): Int {
        // Reads the list size under the list's own lock. An empty list yields no cells; otherwise
        // one more slot is added for the more cell, so 4 items give 5.
        synchronized(wallpaperFeedView.items) {
            return if (wallpaperFeedView.items.size == 0) {
                0
            } else {
                wallpaperFeedView.items.size + 1
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Uses the view type the holder was created with, which matches the binding class it
        // holds.
        val viewType = holder.itemViewType
        val binding = (holder as WallpaperViewHolder).binding

        if (viewType == 0) {
            // The list lookup and all binding happen only when the feed view has a context;
            // otherwise the holder is left as it was.
            wallpaperFeedView.context?.let { it ->
                val item = wallpaperFeedView.items[position] as WallpaperBean
                val binding = binding as WallpaperFeedItemViewBinding
                binding.likeText.text = item.likeCount.toString()
                binding.badge.visibility = if (item.showBadge) View.VISIBLE else View.GONE

                // An empty thumbnail URI skips the image request.
                if (item.thumbUri.isNotEmpty()) {
                    val request = (Glide.with(wallpaperFeedView.context)
                        .load(item.thumbUri)
                        .transform(GlideRoundTransform(binding.thumbnail)) as RequestBuilder<*>)
                    ArrayList<Any>()
                    request.into(
                        binding.thumbnail
                    )
                }

                binding.thumbnail.setOnClickListener(
                    PreviewClickListener(
                        1,
                        wallpaperFeedView,
                        item
                    )
                )

                // Refreshing isFavorite here matters because WallpaperLikeClickListener decides
                // the toggle from this flag instead of rereading the store.
                item.isFavorite = FavoriteHelper.isFavorite(
                    wallpaperFeedView.context,
                    item.id
                )
                val resId =
                    if (item.isFavorite)
                        R.drawable.liked else R.drawable.like
                binding.likeIcon.setImageResource(resId)

                binding.likeIcon.setOnClickListener(
                    WallpaperLikeClickListener(
                        item,
                        binding,
                        wallpaperFeedView
                    )
                )
            }
        } else {
            val binding = binding as ThemeMoreItemBinding
            binding.moreButton.setOnClickListener(ClickHandler(wallpaperFeedView, 2))
        }
    }

    override fun getItemViewType(position: Int): Int {
        // The slot at index items.size is the more cell.
        return if (position == wallpaperFeedView.items.size) MORE_VIEWTYPE else 0
    }
}
