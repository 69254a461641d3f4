/*
 * Feeds a two-column grid of live wallpapers from the feed view's item list, followed by one
 * trailing more cell. Each wallpaper cell shows a thumbnail, a title, a badge and a like count
 * adjusted for the user's stored like. It also wires its like icon and cover to click listeners.
 * The adapter owns its GridLayoutManager, whose span sizes come from a lookup built on the same
 * feed view.
 */
package feed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.screens.ItemClickListener
import com.bumptech.glide.Glide
import com.welrovan.theme.R
import com.welrovan.theme.store.view.LiveWallpaperFeedView
import com.liveeffectlib.wallpaper.WallpaperItem
import com.model.creative.launcher.DispatchClickListener
import databinding.ThemeLatestViewItemBinding
import databinding.ThemeMoreItemBinding
import imageload.ImageLoadOptions
import prefs.PrefsHelper

class LiveWallpaperFeedAdapter(val feedView: LiveWallpaperFeedView) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * View type of the trailing more cell; wallpaper cells use 0.
     */
    val MORE_VIEWTYPE = 1
    val layoutManager = GridLayoutManager(feedView.context, 2)
    val itemHelper = LiveWallpaperItemHelper(feedView)

    init {
        layoutManager.spanSizeLookup = LiveWallpaperSpanSizeLookup(feedView)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val holder: LiveWallpaperViewHolder
        // Both branches wrap their binding in the same holder class, and onBindViewHolder casts
        // the binding back according to the view type.
        if (viewType == 0) {
            val binding = DataBindingUtil.inflate<ThemeLatestViewItemBinding>(
                LayoutInflater.from(feedView.context),
                R.layout.theme_latest_view_item,
                parent,
                false
            )
            holder = LiveWallpaperViewHolder(binding)
        } else {
            val binding = DataBindingUtil.inflate<ThemeMoreItemBinding>(
                LayoutInflater.from(feedView.context),
                R.layout.theme_more_item,
                parent,
                false
            )
            holder = LiveWallpaperViewHolder(binding)
        }
        return holder
    }

    override fun getItemCount(): Int {
        // An empty list shows nothing, not even the more cell. Otherwise one extra position is
        // added for it, so 6 items give 7 positions.
        return if (feedView.items.size == 0) {
            0
        } else {
            feedView.items.size + 1
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewType = getItemViewType(position)

        holder as LiveWallpaperViewHolder

        holder.itemView.layoutParams

        val binding = holder.binding

        if (viewType == 0) {
            val binding = binding as ThemeLatestViewItemBinding

            val item = feedView.items[position] as WallpaperItem

            Glide.with(feedView.context)
                .load(item.thumbnail)
                .apply(ImageLoadOptions.create())
                .apply(feedView.requestOptions)
                .into(binding.cover)

            // The liked state lives in preferences keyed by wallpaper name. The count shown adds
            // one for the user's own like, so a likeCount of 40 shows 41 once liked.
            val likeData = if (PrefsHelper.isLiked(
                    feedView.context,
                    item.name
                )
            ) item.likeCount + 1 else item.likeCount
            binding.title.text = item.name
            binding.likeText.text = "$likeData"
            binding.likeIcon.setImageResource(if (PrefsHelper.isLiked(feedView.context, item.name)) R.drawable.liked else R.drawable.like)

            // INVISIBLE rather than GONE keeps the badge's space in the layout.
            if (PrefsHelper.hideBadges && !item.keepBadge) {
                binding.badge.visibility = View.INVISIBLE
            } else {
                binding.badge.visibility = View.VISIBLE
            }

            binding.likeLayout.visibility = View.VISIBLE

            // The listener gets this adapter and the position so it can refresh this cell after
            // toggling the like.
            binding.likeIcon.setOnClickListener(
                LiveWallpaperLikeClickListener(feedView, item, binding, this, position)
            )

            binding.cover.setOnClickListener(
                DispatchClickListener(
                    1,
                    feedView,
                    item
                )
            )
        } else {
            val binding = binding as ThemeMoreItemBinding
            binding.moreButton.setOnClickListener(ItemClickListener(feedView, 5))
        }
    }

    override fun getItemViewType(position: Int): Int {
        // Only the position just past the last item is the more cell, matching the extra slot
        // counted in getItemCount.
        return if (position == feedView.items.size) MORE_VIEWTYPE else 0
    }
}
