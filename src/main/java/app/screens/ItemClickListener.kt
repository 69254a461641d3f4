/*
 * Dispatches a click to one of twelve behaviours chosen by the integer action, casting target to
 * the type that branch needs; a wrong pairing throws ClassCastException. Most branches finish an
 * activity, open a store or sidebar, or forward to another component. The two favourite branches,
 * for theme detail and theme preview, keep the bean's like count, the like icon, the displayed
 * count and the FavoriteManager records in step. The last branch resets a theme search screen.
 */
package app.screens

import android.os.Bundle
import android.view.View
import app.theme.FavoriteManager
import colorpicker.ColorPickerDialog
import com.google.android.material.datepicker.MaterialDatePicker
import com.welrovan.editlib.EditInfoActivity
import com.welrovan.theme.store.KKStoreTabHostActivity
import com.welrovan.theme.store.ThemeDetailActivity
import com.welrovan.theme.store.ThemePreviewActivity
import com.welrovan.theme.store.ThemeSearchMainActivity
import com.welrovan.theme.store.view.LiveWallpaperFeedView
import com.model.creative.launcher.Launcher
import com.model.creative.launcher.OSAppLibraryLayout
import com.model.creative.launcher.PrimeSubsectionActivity
import com.model.creative.widget.clock.ClockSettingActivity
import com.widgetbox.lib.framewidget.FrameEditActivity

class ItemClickListener(val target: Any, val action: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (action) {
            0 -> {
                val fragment = target as ThemeFragment
                // Builds a color picker with four columns and the default palette and shows it
                // through the activity's fragment manager; the chosen color is delivered to a
                // ColorSelectedListener that wraps the fragment.
                val dialog = ColorPickerDialog()
                dialog.setStyle(2132018137, 2132018137)
                val bundle = Bundle()
                bundle.putInt("title_id", 2131951999)
                bundle.putInt("columns", 4)
                bundle.putInt("size", 0)
                dialog.arguments = bundle
                val colors = ColorPickerDialog.defaultColors
                // only redraw the palette when colors or selection actually change
                if (dialog.colors !== colors || dialog.selectedColor != -1) {
                    dialog.colors = colors
                    dialog.selectedColor = -1
                    val palette = dialog.palette
                    if (palette != null) {
                        palette.drawPalette(-1, colors)
                    }
                }
                dialog.show(fragment.requireActivity().fragmentManager, "colorDialog")
                dialog.listener = ColorSelectedListener(fragment)
            }
            1 -> {
                (target as MaterialDatePicker<*>).view?.findViewById<View>(com.google.android.material.R.id.mtrl_picker_header_toggle)?.performClick()
            }
            2 -> {
                (target as Launcher).mSidebar.open()
            }
            3 -> {
                OSAppLibraryLayout.handleClick(target as OSAppLibraryLayout)
            }
            4 -> {
                (target as PrimeSubsectionActivity).finish()
            }
            5 -> {
                val view = target as LiveWallpaperFeedView
                // Opens the store on the section key "LIVE_WALLPAPER", using the feed view's own
                // context.
                KKStoreTabHostActivity.startStore("LIVE_WALLPAPER", view.context, false, 0)
            }
            6 -> {
                (target as FrameEditActivity).finish()
            }
            7 -> {
                (target as EditInfoActivity).finish()
            }
            8 -> {
                (target as ClockSettingActivity).finish()
            }
            9 -> {
                val activity = target as ThemeDetailActivity
                // Branches on the current flag and flips it only at the end, after the count has
                // been saved. Example: an unliked theme with likeCount 3 goes to 4, the record is
                // added, 4 is stored under the theme name and shown, then isFavorite becomes true.
                if (activity.dataBean.isFavorite) {
                    activity.dataBean.likeCount--
                    activity.binding.likeIcon.setImageResource(2131231788)
                    FavoriteManager.removeFavorite(activity, activity.dataBean)
                    FavoriteManager.setFavorite(activity, activity.dataBean.name, false)
                } else {
                    activity.dataBean.likeCount++
                    activity.binding.likeIcon.setImageResource(2131231789)
                    FavoriteManager.addFavorite(activity, activity.dataBean)
                    FavoriteManager.setFavorite(activity, activity.dataBean.name, true)
                }
                val keyId = activity.dataBean.name
                // The count is saved under the theme name after both branches.
                FavoriteManager.setFavoriteCount(activity, activity.dataBean.likeCount, keyId)
                activity.binding.likeCount.setText("" + activity.dataBean.likeCount)
                activity.dataBean.isFavorite = !activity.dataBean.isFavorite
            }
            10 -> {
                val activity = target as ThemePreviewActivity
                // Unlike action 9, the flag is flipped first and the branch reads the new value,
                // so true here means the user just liked the theme; the stored flag is written
                // from it after the count.
                activity.bean.isFavorite = !activity.bean.isFavorite
                if (!activity.bean.isFavorite) {
                    activity.bean.likeCount--
                    activity.binding.likeIcon.setImageResource(2131231788)
                    FavoriteManager.removeFavorite(activity, activity.bean)
                } else {
                    activity.bean.likeCount++
                    activity.binding.likeIcon.setImageResource(2131231789)
                    FavoriteManager.addFavorite(activity, activity.bean)
                }
                val keyId = activity.bean.name
                FavoriteManager.setFavoriteCount(activity, activity.bean.likeCount, keyId)
                FavoriteManager.setFavorite(activity, activity.bean.name, activity.bean.isFavorite)
                activity.binding.likeCount.setText("" + activity.bean.likeCount)
            }
            else -> {
                // Returns the search screen to its empty state: the input is cleared, the clear
                // button hidden and the history shown.
                val activity = target as ThemeSearchMainActivity
                activity.binding.searchInput.setText("")
                activity.binding.clearButton.visibility = View.GONE
                activity.binding.historyLayout.visibility = View.VISIBLE
            }
        }
    }
}
