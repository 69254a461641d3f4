/*
 * Toggles the like on one live wallpaper cell. It flips the stored liked flag, updates the shown
 * count, and notifies the preview screen and the favorites store. It then asks the adapter to
 * rebind the cell.
 */
package feed

import android.view.View
import com.welrovan.theme.R
import com.welrovan.theme.store.view.LiveWallpaperFeedView
import com.liveeffectlib.preview.PreviewActivity
import com.liveeffectlib.wallpaper.WallpaperItem
import databinding.ThemeLatestViewItemBinding
import prefs.PrefsHelper
import utils.LiveWallpaperFavorites

class LiveWallpaperLikeClickListener(
    val feedView: LiveWallpaperFeedView,
    val item: WallpaperItem,
    val binding: ThemeLatestViewItemBinding,
    val adapter: LiveWallpaperFeedAdapter,
    val pos: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        // The new state is the inverse of what preferences hold, so each click flips it.
        val favorite = !PrefsHelper.isLiked(feedView.context, item.name)
        PrefsHelper.setLiked(feedView.context, item.name, favorite)

        val likeData = if (favorite) item.likeCount + 1 else item.likeCount
        binding.likeText.text = "$likeData"

        // Stores the item's base count, not the shown count with the user's like added.
        PrefsHelper.saveLikeCount(feedView.context, item.likeCount, item.name)

        PreviewActivity.onFavoriteChanged(
            feedView.context,
            item,
            favorite
        )

        adapter.notifyItemChanged(pos)

        if (favorite) {
            binding.likeIcon.setImageResource(R.drawable.liked)
            item.favoriteInfo = LiveWallpaperFavorites.getFavoriteInfo(
                feedView.context,
                item.name
            )
            LiveWallpaperFavorites.addFavorite(feedView.context, item)
        } else {
            binding.likeIcon.setImageResource(R.drawable.like)
            LiveWallpaperFavorites.removeFavorite(feedView.context, item)
        }
    }
}
