/*
 * Toggles the like on one wallpaper cell, using the bean's isFavorite flag as the current state.
 * It updates the icon, the favorite store and the bean's count, then shows the new count.
 */
package feed

import android.view.View
import bean.WallpaperBean
import com.welrovan.theme.R
import com.welrovan.theme.store.view.WallpaperFeedView
import common.FavoriteHelper
import databinding.WallpaperFeedItemViewBinding

class WallpaperLikeClickListener : View.OnClickListener {
    val binding: WallpaperFeedItemViewBinding
    val bean: WallpaperBean
    val wallpaperFeedView: WallpaperFeedView

    constructor(
        bean: WallpaperBean, binding: WallpaperFeedItemViewBinding, feedView: WallpaperFeedView
    ) {
        this.bean = bean
        this.binding = binding
        this.wallpaperFeedView = feedView
    }

    override fun onClick(v: View) {
        val wallpaperBean = this.bean
        val itemWallpaperFeedBinding = this.binding
        val wallpaperFeedView = this.wallpaperFeedView

        // The flag must be current before the click. WallpaperFeedAdapter reloads it from the
        // favorite store on each bind.
        val liked = wallpaperBean.isFavorite

        if (liked) {
            itemWallpaperFeedBinding.likeIcon.setImageResource(R.drawable.like)
            FavoriteHelper.removeFavorite(wallpaperFeedView.context, wallpaperBean)
            FavoriteHelper.setFavorite(wallpaperFeedView.context, wallpaperBean.id, false)
            // Removing a like lowers the count by one, so 21 becomes 20. Adding a like raises it,
            // so 20 becomes 21.
            wallpaperBean.likeCount--
        } else {
            itemWallpaperFeedBinding.likeIcon.setImageResource(R.drawable.liked)
            FavoriteHelper.addFavorite(wallpaperFeedView.context, wallpaperBean)
            FavoriteHelper.setFavorite(wallpaperFeedView.context, wallpaperBean.id, true)
            wallpaperBean.likeCount++
        }

        // The bean is flipped after the store calls, so the next click reverses this one.
        wallpaperBean.isFavorite = !liked
        itemWallpaperFeedBinding.likeText.text = wallpaperBean.likeCount.toString()
    }
}
