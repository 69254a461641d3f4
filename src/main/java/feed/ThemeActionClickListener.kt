/*
 * Handles a like click on either a theme cell or a wallpaper search cell, chosen by the action
 * code. Both branches flip the favorite state, move the like count by one, store the change and
 * swap the like icon. The theme branch also stores the count and an event, then plays a fade-in on
 * the icon. host, data and extra mean different types in each branch, so the caller must pass them
 * in the order that branch casts them.
 */
package feed

import android.view.View
import android.view.animation.AnimationUtils
import app.theme.FavoriteManager
import bean.ThemeBean
import bean.WallpaperBean
import com.welrovan.theme.R
import com.welrovan.theme.store.view.ThemeFeedView
import common.FavoriteHelper
import databinding.ThemeLatestViewItemBinding
import databinding.WallpaperFeedItemViewBinding
import theme.store.ui.ThemeSearchHolder
import prefs.PrefsHelper

class ThemeActionClickListener(
    val host: Any,
    val data: Any,
    val action: Int,
    val extra: Any?
) : View.OnClickListener {
    override fun onClick(v: View?) {
        // Action 0 expects a ThemeFeedView, a ThemeBean and a ThemeLatestViewItemBinding. Any
        // other code expects a WallpaperBean, a WallpaperFeedItemViewBinding and a
        // ThemeSearchHolder.
        when (action) {
            0 -> {
                val themeFeedView = host as ThemeFeedView
                val themeBean = data as ThemeBean
                val binding = extra as ThemeLatestViewItemBinding

                // The current state comes from the favorite store by theme name, not from
                // themeBean.isFavorite, which this branch only writes.
                val isFavorite = FavoriteManager.isFavorite(
                    themeFeedView.context,
                    themeBean.name
                )

                val likesTextView = binding.likeText
                val favoriteImageView = binding.likeIcon

                if (!isFavorite) {
                    // Increment the likes count
                    themeBean.likeCount = ++themeBean.likeCount
                    likesTextView.text = themeBean.likeCount.toString()
                    FavoriteManager.addFavorite(
                        themeFeedView.context,
                        themeBean
                    )

                    // ThemeFeedAdapter reads this count back by theme name when it rebinds, so it
                    // survives a rebind: 12 likes becomes 13, and 13 is stored.
                    FavoriteManager.setFavoriteCount(
                        themeFeedView.context,
                        themeBean.likeCount,
                        themeBean.name
                    )
                    favoriteImageView.setImageResource(R.drawable.liked)
                    themeBean.isFavorite = true

                    PrefsHelper.recordEvent(
                        themeFeedView.context,
                        "theme_click_favorite"
                    )

                    FavoriteManager.setFavorite(
                        themeFeedView.context,
                        themeBean.name, true
                    )
                } else {
                    // User already liked the theme, handle the case
                    FavoriteManager.removeFavorite(
                        themeFeedView.context,
                        themeBean
                    )

                    // Decrements once, and the stored count follows, so 13 goes back to 12.
                    themeBean.likeCount = --themeBean.likeCount
                    likesTextView.text = themeBean.likeCount.toString()
                    FavoriteManager.setFavoriteCount(themeFeedView.context, themeBean.likeCount, themeBean.name)
                    themeBean.isFavorite = false
                    favoriteImageView.setImageResource(R.drawable.like)

                    FavoriteManager.setFavorite(
                        themeFeedView.context,
                        themeBean.name, false
                    )
                }

                val fadeIn = AnimationUtils.loadAnimation(
                    themeFeedView.context,
                    R.anim.fade_in
                )
                favoriteImageView.startAnimation(fadeIn)
            }

            else -> {
                val bean = host as WallpaperBean
                val binding = data as WallpaperFeedItemViewBinding
                val holder = extra as ThemeSearchHolder

                // Unlike the theme branch, this one takes the bean's own isFavorite flag as the
                // current state.
                val liked = bean.isFavorite

                if (liked) {
                    binding.likeIcon.setImageResource(R.drawable.like)
                    FavoriteHelper.removeFavorite(holder.activity, bean)
                    FavoriteHelper.setFavorite(holder.activity, bean.id, false)
                    bean.likeCount--
                } else {
                    binding.likeIcon.setImageResource(R.drawable.liked)
                    FavoriteHelper.addFavorite(holder.activity, bean)
                    FavoriteHelper.setFavorite(holder.activity, bean.id, true)
                    bean.likeCount++
                }

                bean.isFavorite = !liked
                binding.likeText.text = bean.likeCount.toString()
            }
        }
    }
}
