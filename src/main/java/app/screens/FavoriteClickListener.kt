/*
 * Toggles an item's favourite state from its list row, updating the stored favourite record and
 * the row's icon and, for themes, a like counter. Mode 0 keeps a wallpaper in sync with
 * FavoriteHelper and removes unliked items from the favourites fragment's list. The other mode
 * keeps a theme in sync with FavoriteManager, saves its like count and plays an icon animation.
 */
package app.screens

import android.view.View
import android.view.animation.AnimationUtils
import app.theme.FavoriteManager
import bean.ThemeBean
import bean.WallpaperBean
import prefs.PrefsHelper
import com.welrovan.theme.databinding.ThemeLatestViewItemBinding
import databinding.WallpaperFeedItemViewBinding
import common.FavoriteHelper
import theme.store.ui.ThemeLatestAdapter

/**
 * target, payload and extra take their types from mode. Mode 0 expects a WallpaperBean, its item
 * binding and a FavoriteItemFragment. Any other mode expects a ThemeLatestAdapter, a ThemeBean and
 * a ThemeLatestViewItemBinding. A mismatch throws ClassCastException on click.
 */
class FavoriteClickListener(val target: Any, val payload: Any, val mode: Int, val extra: Any) : View.OnClickListener {
    override fun onClick(v: View) {
        when (mode) {
            0 -> {
                val item = target as WallpaperBean
                val binding = payload as WallpaperFeedItemViewBinding
                val fragment = extra as FavoriteItemFragment
                if (item.isFavorite) {
                    // unselected favorite icon
                    binding.favoriteButton.setImageResource(2131231788)
                    FavoriteHelper.removeFavorite(fragment.context, item)
                    FavoriteHelper.setFavorite(fragment.context, item.id, false)
                    // An unliked wallpaper leaves the favourites list.
                    fragment.items.remove(item)
                    fragment.binding().list.adapter?.notifyDataSetChanged()
                } else {
                    // selected favorite icon
                    binding.favoriteButton.setImageResource(2131231789)
                    FavoriteHelper.addFavorite(fragment.context, item)
                    FavoriteHelper.setFavorite(fragment.context, item.id, true)
                }
                // The flip comes after the branch, which read the old value; WallpaperFeedAdapter
                // re-reads the stored state on each bind, so bean and store agree after a refresh.
                item.isFavorite = !item.isFavorite
            }
            else -> {
                val adapter = target as ThemeLatestAdapter
                val bean = payload as ThemeBean
                val binding = extra as ThemeLatestViewItemBinding
                val themeKey = bean.name
                val ctx = adapter.context
                // The branch is chosen from the stored favourite state keyed by the theme name,
                // not from bean.isFavorite, so a stale bean flag does not invert the toggle.
                val isFav = FavoriteManager.isFavorite(ctx, themeKey)
                val countView = binding.favoriteCountText
                val favoriteIcon = binding.favoriteIcon

                if (!isFav) {
                    // Example: an unliked theme with likeCount 5 goes to 6, the text shows "6",
                    // and 6 is saved as the count under bean.name.
                    bean.likeCount++
                    countView.text = bean.likeCount.toString()
                    FavoriteManager.addFavorite(ctx, bean)
                    FavoriteManager.setFavoriteCount(ctx, bean.likeCount, bean.name)
                    favoriteIcon.setImageResource(2131231789)
                    bean.isFavorite = true
                    PrefsHelper.recordEvent(ctx, "theme_click_favorite")
                } else {
                    FavoriteManager.removeFavorite(ctx, bean)
                    bean.likeCount--
                    countView.text = bean.likeCount.toString()
                    FavoriteManager.setFavoriteCount(ctx, bean.likeCount, bean.name)
                    bean.isFavorite = false
                    favoriteIcon.setImageResource(2131231788)
                }

                // Runs after both branches, so the stored flag always matches the bean.isFavorite
                // value just set.
                FavoriteManager.setFavorite(ctx, bean.name, bean.isFavorite)

                favoriteIcon.startAnimation(AnimationUtils.loadAnimation(ctx, com.model.creative.launcher.R.anim.favorite_icon_anim))
            }
        }
    }
}
