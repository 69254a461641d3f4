/*
 * Feeds a two-column grid of themes from the feed view's item list, with one extra more cell after
 * the last theme. Each theme cell loads a rounded cover and shows its badge and title. Its like
 * count is reconciled against the count stored per theme name, and the like icon is set from the
 * favorite store. Clicks on the like area go to ThemeActionClickListener, which updates the same
 * stored count that the next bind reads back. Clicks elsewhere on the cell go to
 * ActionClickListener with code 0.
 */
package feed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.screens.ActionClickListener2
import app.theme.FavoriteManager
import bean.ThemeBean
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.welrovan.theme.R
import com.welrovan.theme.store.view.ThemeFeedView
import databinding.ThemeLatestViewItemBinding
import databinding.ThemeMoreItemBinding
import graphics.GlideRoundTransform

class ThemeFeedAdapter(val feedView: ThemeFeedView) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * View type of the trailing more cell; theme cells use 0.
     */
    val MORE_VIEWTYPE = 1
    val layoutManager = GridLayoutManager(feedView.context, 2)
    val itemHelper = ThemeItemHelper(feedView)

    init {
        layoutManager.spanSizeLookup = ThemeSpanSizeLookup(feedView)
    }

    override fun getItemCount(): Int {
        // No items means no cells at all. Otherwise one extra slot is added for the more cell, so
        // 8 themes give 9 positions.
        return if (feedView.items.size == 0) {
            0
        } else {
            feedView.items.size + 1
        }
    }

    override fun getItemViewType(position: Int): Int {
        // The position equal to the item count is the extra slot added in getItemCount.
        return if (position == feedView.items.size) MORE_VIEWTYPE else 0
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, pos: Int) {
        val holder = holder as ThemeViewHolder
        val viewType = getItemViewType(pos)

        val binding = holder.binding

        if (viewType == 0) {
            val binding = binding as ThemeLatestViewItemBinding
            holder.itemView.layoutParams

            val themeBean = feedView.items[pos] as ThemeBean

            val coverView: ImageView = binding.cover
            // Only themes with an image URL get a cover request.
            themeBean.imageUrl?.let { it ->
                (Glide.with(feedView.context)
                    .load(themeBean.imageUrl)
                    .transform(GlideRoundTransform(coverView)) as RequestBuilder<*>)
                    .into(
                        coverView
                    )
            }

            binding.badge.visibility = if (themeBean.showBadge) View.VISIBLE else View.GONE

            var likes = FavoriteManager.getFavoriteCount(
                feedView.context,
                themeBean.likeCount,
                themeBean.name
            )
            // a stored count may only exceed the bean's count by the user's own like
            if (likes - themeBean.likeCount != 0 && likes - themeBean.likeCount != 1) {
                // Any other gap replaces the stored value. With a bean count of 10, a stored 11 is
                // kept, while a stored 9 or 13 is replaced by 10 and written back.
                likes = themeBean.likeCount
                FavoriteManager.setFavoriteCount(
                    feedView.context,
                    likes,
                    themeBean.name
                )
            }

            binding.likeText.text = "$likes"
            val isFavorite = FavoriteManager.isFavorite(
                feedView.context,
                themeBean.name
            )

            val favoriteImageView = binding.likeIcon
            // Setting the selected state as well as the drawable keeps both in step with the
            // favorite store.
            favoriteImageView.isSelected = isFavorite

            val resId = if (FavoriteManager.isFavorite(
                    feedView.context,
                    themeBean.name
                )
            ) R.drawable.liked else R.drawable.like

            favoriteImageView.setImageResource(resId)
            binding.title.text = themeBean.name

            val themeActionClickListener = ThemeActionClickListener(
                feedView,
                themeBean,
                0,
                binding
            )

            binding.likeLayout.setOnClickListener(themeActionClickListener)
            // The root click opens the purchase dialog through ActionClickListener code 0. The
            // like area keeps its own listener, set just above.
            binding.getRoot().setOnClickListener(
                ActionClickListener(
                    0,
                    feedView,
                    themeBean
                )
            )
        } else {
            val binding = binding as ThemeMoreItemBinding
            val listener = ActionClickListener2(
                feedView,
                6
            )
            binding.moreButton.setOnClickListener(listener)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val holder: ThemeViewHolder
        if (viewType == 0) {
            val binding = DataBindingUtil.inflate<ThemeLatestViewItemBinding>(
                LayoutInflater.from(feedView.context),
                R.layout.theme_latest_view_item,
                parent,
                false
            )
            holder = ThemeViewHolder(binding)
        } else {
            val binding = DataBindingUtil.inflate<ThemeMoreItemBinding>(
                LayoutInflater.from(feedView.context),
                R.layout.theme_more_item,
                parent,
                false
            )
            holder = ThemeViewHolder(binding)
        }
        return holder
    }
}
