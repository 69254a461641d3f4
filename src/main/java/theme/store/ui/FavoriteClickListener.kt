/*
 * Toggles a theme's favorite state when the favorite button in a search result row is clicked. The
 * current state is read from FavoriteManager, not from bean.isFavorite. The like count, the count
 * text, the icon, the bean and FavoriteManager's stored state are then all moved to the opposite
 * state. In both cases the icon plays the favorite animation.
 */
package theme.store.ui

import android.view.View
import android.view.animation.AnimationUtils
import com.welrovan.theme.R
import com.welrovan.theme.databinding.ThemeLatestViewItemBinding
import prefs.PrefsHelper
import app.theme.FavoriteManager
import bean.ThemeBean

internal class FavoriteClickListener(private val adapter: ThemeSearchAdapter,
                                     private val bean: ThemeBean, private val binding: ThemeLatestViewItemBinding) : View.OnClickListener {

    override fun onClick(view: View?) {
        val activity = adapter.searchActivity
        val isFavorite = FavoriteManager.isFavorite(activity, bean.name)
        val textView = binding.favoriteCountText
        val imageView = binding.favoriteIcon
        if (!isFavorite) {
            // The count changes before it is shown and stored, so the text and the stored count
            // agree; for example, 4 becomes 5.
            bean.likeCount++
            textView.text = bean.likeCount.toString()
            FavoriteManager.addFavorite(activity, bean)
            FavoriteManager.setFavoriteCount(activity, bean.likeCount, bean.name)
            imageView.setImageResource(R.drawable.theme_list_item_favorite_icon_selected)
            bean.isFavorite = true
            PrefsHelper.recordEvent(activity, "theme_click_favorite")
            FavoriteManager.setFavorite(activity, bean.name, true)
        } else {
            // Removing lowers the count by one, so 5 goes back to 4, and unlike adding it records
            // no event.
            FavoriteManager.removeFavorite(activity, bean)
            bean.likeCount--
            FavoriteManager.setFavoriteCount(activity, bean.likeCount, bean.name)
            textView.text = bean.likeCount.toString()
            bean.isFavorite = false
            imageView.setImageResource(R.drawable.theme_list_item_favorite_icon_unselected)
            FavoriteManager.setFavorite(activity, bean.name, false)
        }
        val animation = AnimationUtils.loadAnimation(activity, R.anim.favorite_icon_anim)
        imageView.startAnimation(animation)
    }
}
