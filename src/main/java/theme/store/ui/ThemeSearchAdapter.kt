/*
 * Shows two kinds of search results in one grid. A WallpaperBean entry gets view type 1 and a
 * wallpaper feed card. Any other entry gets type 0 and is treated as a ThemeBean row.
 * onCreateViewHolder builds a ThemeSearchHolder for type 1 and a ThemeSearchViewHolder otherwise,
 * and onBindViewHolder picks its path by holder class, so the two must stay matched. Wallpapers
 * read their favorite state from FavoriteHelper by id, and themes read theirs from FavoriteManager
 * by name.
 */
package theme.store.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.welrovan.theme.R
import com.welrovan.theme.databinding.ThemeLatestViewItemBinding
import screens.SearchItemClickListener
import com.welrovan.theme.store.ThemeSearchMainActivity
import graphics.GlideRoundTransform
import app.theme.FavoriteManager
import bean.ThemeBean
import bean.WallpaperBean
import common.FavoriteHelper
import databinding.WallpaperFeedItemViewBinding
import feed.ThemeActionClickListener

/**
 * Two-column grid over searchResults (themes, or wallpapers when searching them), with spans from SearchSpanSizeLookup, using the same item
 * layout as the latest list.
 */
class ThemeSearchAdapter(val searchActivity: ThemeSearchMainActivity) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    val layoutManager:GridLayoutManager = GridLayoutManager(searchActivity, 2).apply {
        setSpanSizeLookup(SearchSpanSizeLookup(searchActivity))
    }
    val itemAdapter=SearchItemAdapter(searchActivity)
    /**
     * The count reads searchResults directly, so any change to that list needs a notify call on
     * this adapter before the next layout.
     */
    override fun getItemCount() =searchActivity.searchResults.size

    override fun getItemViewType(position: Int): Int {
        if (searchActivity.searchResults[position] is WallpaperBean) return 1
        return 0

    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The path is chosen by holder class, which matches the entry only because getItemViewType
        // gave wallpapers type 1.
        if (holder is ThemeSearchHolder) {
            val wallpaper = searchActivity.searchResults[position] as WallpaperBean
            // Non-null here because onCreateViewHolder sets binding right after creating the
            // holder.
            val card = holder.binding!!
            holder.bind(wallpaper)
            Glide.with(searchActivity).load(wallpaper.thumbUri).into(card.thumbnail)
            card.badge.visibility = if (wallpaper.showBadge) View.VISIBLE else View.GONE
            // The flag is refreshed from FavoriteHelper on every bind and written into the bean,
            // so the icon and the click listener both see the stored state.
            wallpaper.isFavorite = FavoriteHelper.isFavorite(searchActivity, wallpaper.id)
            card.likeIcon.setImageResource(if (wallpaper.isFavorite) R.drawable.liked else R.drawable.like)
            card.likeText.text = wallpaper.likeCount.toString()
            card.likeIcon.setOnClickListener(ThemeActionClickListener(wallpaper, card, 1, holder))
            return
        }



        val viewHolder = holder as ThemeSearchViewHolder
        val binding = viewHolder.binding as ThemeLatestViewItemBinding
        // Every entry that is not a WallpaperBean must be a ThemeBean, or this cast throws.
        val bean = searchActivity.searchResults[position] as ThemeBean

        // With no thumbUrl no load is started, and a recycled image view is cleared of its
        // previous content.
        if (bean.imageUrl != null) {
            val dstView = binding.thumbnail
            (Glide.with(searchActivity).load(bean.imageUrl).transform(GlideRoundTransform(dstView)) as RequestBuilder<*>).into(dstView)
        } else {
            Glide.with(searchActivity).clear(binding.thumbnail)
            binding.thumbnail.setImageDrawable(null)
        }
        binding.badge.visibility =
                if (bean.showBadge)
                    View.VISIBLE
                else
                    View.GONE
        // Uses the same check as the latest list: the stored count is kept only when it equals
        // bean.likeCount or is one above it, so stored 9 against 5 resets the store to 5.
        var downloadCount = bean.likeCount
        var newCount = FavoriteManager.getFavoriteCount(searchActivity, downloadCount, bean.name)
        val diff = newCount - downloadCount
        if (diff != 0 && diff != 1) {
            FavoriteManager.setFavoriteCount(searchActivity, downloadCount, bean.name)
            newCount = downloadCount
        }
        binding.favoriteCountText.text = newCount.toString()
        val isFavorite = FavoriteManager.isFavorite(searchActivity, bean.name)
        binding.favoriteIcon.setSelected(isFavorite)
        binding.favoriteIcon.setImageResource(if (FavoriteManager.isFavorite(searchActivity, bean.name)) R.drawable.theme_list_item_favorite_icon_selected else R.drawable.theme_list_item_favorite_icon_unselected)
        binding.nameText.text = bean.name
        // The listener reads FavoriteManager when clicked and updates this row's views directly,
        // without notifying the adapter.
        binding.favoriteButton.setOnClickListener(FavoriteClickListener(this as ThemeSearchAdapter, bean, binding))
        binding.root.setOnClickListener(SearchItemClickListener(4, this, bean))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (viewType == 1) {
            val card = DataBindingUtil.inflate<WallpaperFeedItemViewBinding>(LayoutInflater.from(searchActivity), R.layout.wallpaper_feed_item_view, parent, false)
            // binding has to be set here, because the wallpaper branch of onBindViewHolder reads
            // it with !!.
            return ThemeSearchHolder(searchActivity, card.root).apply { binding = card }
        }
        val binding = DataBindingUtil.inflate<ThemeLatestViewItemBinding>(LayoutInflater.from(searchActivity), R.layout.theme_latest_view_item, parent, false)
        return ThemeSearchViewHolder(binding)
    }


}
