/*
 * Routes one click to one of several screens, chosen by the integer action fixed at construction;
 * target must be the type that action's branch casts it to, or the click throws
 * ClassCastException. Actions 0 and 1 open search from a fragment's activity, scoped to "theme" or
 * "wallpaper". Action 2 starts request 1002. Actions 4 and 5, and every value not matched below,
 * finish their activity, and 6 resets a search screen.
 */
package app.screens

import android.view.View
import com.example.search.SearchActivity
import com.welrovan.theme.store.WallpaperEachCategoryActivity
import com.model.creative.launcher.folder.FolderSuperConfigActivity
import com.model.creative.launcher.guide.SetDefaultLauncherActivity
import com.videoclip.MainActivity
import com.weather.widget.LiuDigtalClock
import helper.ThemeHelper

class ActionClickListener(val target: Any, val action: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (action) {
            0 -> {
                val fragment = target as ThemeFeedFragment
                val activity = fragment.activity!!
                ThemeHelper.startSearch(activity, "theme")
            }
            1 -> {
                val fragment = target as WallpaperFragment
                val activity = fragment.requireActivity()
                ThemeHelper.startSearch(activity, "wallpaper")
            }
            2 -> {
                (target as MainActivity).startRequest(1002)
            }
            3 -> {
                LiuDigtalClock.onClicked(target as LiuDigtalClock, v)
            }
            4 -> {
                (target as FolderSuperConfigActivity).finish()
            }
            5 -> {
                (target as SetDefaultLauncherActivity).finish()
            }
            // Resets the search screen to its idle state: the input is emptied, history and
            // suggestions are shown, and the clear button is hidden.
            6 -> {
                val activity = target as SearchActivity
                activity.views.searchInput.setText("")
                activity.views.historyLayout.visibility = View.VISIBLE
                activity.views.suggestionLayout.visibility = View.VISIBLE
                activity.views.clearButton.visibility = View.GONE
            }
            else -> {
                (target as WallpaperEachCategoryActivity).finish()
            }
        }
    }
}
