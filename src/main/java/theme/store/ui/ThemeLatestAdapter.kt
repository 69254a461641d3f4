/*
 * Binds activity.pendingItems as theme rows in the latest-item layout, with a thumbnail, badge,
 * name, favorite count and favorite icon. Each row gets click listeners on its favorite button and
 * on the whole row. Before it is shown, the favorite count is checked against FavoriteManager's
 * stored count for the theme name. layoutManager is a two-column grid, and themeAdapter is a
 * ThemeItemAdapter; both are created once along with this adapter.
 */
package theme.store.ui

import android.content.Context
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
import app.screens.FavoriteClickListener
import widget.ThemeItemClickListener
import com.welrovan.theme.store.ThemeDetailActivity
import graphics.GlideRoundTransform
import app.theme.FavoriteManager
import bean.ThemeBean

class ThemeLatestAdapter(private val activity: ThemeDetailActivity, val context: Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    val layoutManager = GridLayoutManager(context, 2)
    val themeAdapter = ThemeItemAdapter(activity, this)

    override fun getItemCount(): Int {
        return activity.pendingItems.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        val viewHolder = holder as ThemeLatestViewHolder
        val binding = viewHolder.binding as ThemeLatestViewItemBinding
        viewHolder.itemView.layoutParams
        // Every entry in pendingItems must be a ThemeBean, or binding throws a ClassCastException.
        val bean = activity.pendingItems[position] as ThemeBean

        // With no thumbUrl no load is started, and the image view is cleared.
        if (bean.imageUrl != null) {
            val dstView = binding.thumbnail
            (Glide.with(activity).load(bean.imageUrl).transform(GlideRoundTransform(dstView)) as RequestBuilder<*>).into(dstView)
        } else {
            Glide.with(activity).clear(binding.thumbnail)
            binding.thumbnail.setImageDrawable(null)
        }
        binding.badge.visibility =
                if (bean.showBadge)
                    View.VISIBLE
                else
                    View.GONE
        // The stored count is trusted only when it equals bean.likeCount or is one above it.
        // Stored 6 against 5 shows 6, while stored 7 or 4 against 5 resets the store to 5 and
        // shows 5.
        var downloadCount = bean.likeCount
        var newCount = FavoriteManager.getFavoriteCount(context, downloadCount, bean.name)
        val diff = newCount - downloadCount
        if (diff != 0 && diff != 1) {
            FavoriteManager.setFavoriteCount(context, downloadCount, bean.name)
            newCount = downloadCount
        }
        binding.favoriteCountText.text = newCount.toString()
        val isFavorite = FavoriteManager.isFavorite(context, bean.name)
        // Both the selected flag and the drawable follow FavoriteManager, not bean.isFavorite.
        binding.favoriteIcon.isSelected = isFavorite
        binding.favoriteIcon.setImageResource(if (FavoriteManager.isFavorite(context, bean.name)) R.drawable.theme_list_item_favorite_icon_selected else R.drawable.theme_list_item_favorite_icon_unselected)
        binding.nameText.text = bean.name
        // Listeners are attached again on every bind, so a recycled row acts on its current bean.
        binding.favoriteButton.setOnClickListener(FavoriteClickListener(this as ThemeLatestAdapter, bean, 1, binding))
        binding.root.setOnClickListener(ThemeItemClickListener(2, this, bean))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = DataBindingUtil.inflate<ThemeLatestViewItemBinding>(LayoutInflater.from(context), R.layout.theme_latest_view_item, parent, false)
        return ThemeLatestViewHolder(binding)
    }
}
