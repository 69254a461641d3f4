/*
 * Routes clicks from many unrelated screens through one listener class. The constructor takes the
 * object that owns the clicked view and an integer action code. onClick picks a branch by that
 * code and casts target to the type that branch expects, so callers must pair each code with the
 * matching target type, or the click fails with a ClassCastException. Branches range from closing
 * a screen or starting another activity to toggling a favorite and the multi-step theme apply in
 * code 10. Any code not listed finishes the host of a NotificationToolbarMoreActivity.
 */
package app.screens

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Environment
import android.preference.PreferenceManager
import android.view.View
import android.widget.Toast
import app.theme.FavoriteManager
import com.example.feedback_client.FeedbackFAQActivity
import com.example.search.CardManager
import com.example.search.SearchActivity
import com.welrovan.theme.store.KKStoreTabHostActivity
import com.welrovan.theme.store.ThemeApplyActivity
import com.welrovan.theme.store.ThemePreviewActivity
import com.welrovan.theme.store.view.ThemeFeedView
import com.model.creative.launcher.Launcher
import com.model.creative.launcher.R
import com.model.creative.launcher.folder.FolderSuperLayout
import com.model.creative.notificationtoolbar.NotificationToolbarMoreActivity
import com.model.creative.widget.flip.FlipWidgetConfigBottomSheet
import com.model.creative.widget.flip.FlipWidgetConfigHolder
import com.umeng.analytics.MobclickAgent
import com.videoclip.MainActivity
import com.weather.widget.LiuDigtalClock
import databinding.FavoriteBinding
import model.FavoriteBean
import prefs.PrefsHelper
import tasks.TaskExecutor
import tasks.ThreadPool
import theme.store.ui.WallpaperLoaderTask
import common.FavoriteHelper
import util.MathUtils
import util.ShapeUtil

/**
 * target is held as Any and cast only inside onClick, so a wrong type is not caught when the
 * listener is built.
 */
class ActionClickListener2(@JvmField val target: Any, @JvmField val action: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (action) {
            // Code 0 hands off to the hosting activity's back handling, so the result depends on
            // that activity's back stack.
            0 -> {
                (target as ThemeFragment).requireActivity().onBackPressed()
            }
            // Code 1 toggles the favorite state of the fragment's bean: the star icon, the stored
            // favorite list and the per-id flag all switch to the opposite of the current
            // isFavorite, and the count moves by one; a bean with favoriteCount 7 that is not a
            // favorite becomes a favorite showing 8.
            1 -> {
                val fragment: FavoriteItemFragment = target as FavoriteItemFragment
                val bean: FavoriteBean
                val count: Int
                // The branch is chosen from isFavorite before it is flipped further down, so both
                // storage calls act on the old value.
                if (fragment.bean().isFavorite) {
                    fragment.binding().icon.setImageResource(R.drawable.themefav_star_line)
                    FavoriteHelper.remove(fragment.context, fragment.bean())
                    FavoriteHelper.setFavorite(fragment.context, fragment.bean().id, false)
                    bean = fragment.bean()
                    count = bean.favoriteCount - 1
                } else {
                    fragment.binding().icon.setImageResource(R.drawable.themefav_star_fill)
                    FavoriteHelper.add(fragment.context, fragment.bean())
                    FavoriteHelper.setFavorite(fragment.context, fragment.bean().id, true)
                    bean = fragment.bean()
                    count = bean.favoriteCount + 1
                }
                bean.favoriteCount = count
                // The flag is flipped only after the count is adjusted, so the next click takes
                // the opposite branch.
                fragment.bean().isFavorite = !fragment.bean().isFavorite
                val binding: FavoriteBinding = fragment.binding()
                // The text is read back from the bean, so it shows the count that was just
                // written.
                binding.count.text = fragment.bean().favoriteCount.toString()
            }
            2 -> {
                val activity: MainActivity = target as MainActivity
                // Code 2 starts image picking on the video-clip activity with the argument 1001.
                activity.startPickImage(1001)
            }
            3 -> {
                // Code 3 reads the sheet's current configuration, applies it and only then
                // refreshes the sheet.
                val sheet: FlipWidgetConfigBottomSheet = (target as FlipWidgetConfigHolder).sheet
                FlipWidgetConfigBottomSheet.applyConfig(sheet, FlipWidgetConfigBottomSheet.readConfig(sheet))
                FlipWidgetConfigBottomSheet.refresh(sheet)
            }
            4 -> {
                // Code 4 passes both the clock and the clicked view to the clock's static click
                // handler.
                LiuDigtalClock.onClicked(target as LiuDigtalClock, v)
            }
            5 -> {
                // Code 5 requires target to be an Activity even though it is first typed as
                // Context; a context that is not an activity fails the second cast.
                val context: Context = target as Context
                (context as Activity).finish()
            }
            6 -> {
                val feedView: ThemeFeedView = target as ThemeFeedView
                KKStoreTabHostActivity.startStore("THEME", feedView.context, false, 0)
            }
            7 -> {
                val layout: FolderSuperLayout = target as FolderSuperLayout
                // Code 7 does nothing unless the folder layout sits in a Launcher; the launcher
                // then handles the click as if it came from the layout's parent, so that parent
                // must be a View.
                if (layout.context is Launcher) {
                    val launcher: Launcher = layout.context as Launcher
                    launcher.onClick(layout.parent as View)
                }
            }
            8 -> {
                val context: com.example.feedback_client.MainActivity = target as com.example.feedback_client.MainActivity
                // Code 8 opens the FAQ screen on top of the feedback activity without finishing
                // it.
                context.startActivity(Intent(context, FeedbackFAQActivity::class.java))
            }
            9 -> {
                val activity: SearchActivity = target as SearchActivity
                val intent: Intent = Intent(activity, CardManager::class.java)
                // The selected cards travel under the extra key list, and request code 1 lets the
                // search activity tell this result apart; the analytics event is logged after the
                // launch.
                intent.putStringArrayListExtra("list", activity.selectedCards)
                activity.startActivityForResult(intent, 1)
                MobclickAgent.onEvent(activity.analyticsContext, "search_homepage_cardmanage")
            }
            10 -> {
                // Code 10 applies the previewed theme in a fixed order: store its package and
                // name, send a download-and-apply broadcast and an apply broadcast, record the
                // event, load the theme wallpaper if one is found, save the preview's scale, icon
                // match, stroke and shape settings, then show a toast and open the apply screen.
                val themePreviewActivity: ThemePreviewActivity = target as ThemePreviewActivity
                FavoriteManager.saveThemePackage(themePreviewActivity, themePreviewActivity.bean.packageName)
                FavoriteManager.saveThemeName(themePreviewActivity, themePreviewActivity.bean.name)
                val downloadIntent: Intent = Intent("action_download_and_apply_theme")
                downloadIntent.putExtra("extra_theme_package_name", themePreviewActivity.bean.packageName)
                // setPackage keeps both broadcasts inside this app, so only its own receivers see
                // the theme package and name.
                downloadIntent.setPackage(themePreviewActivity.packageName)
                themePreviewActivity.sendBroadcast(downloadIntent)
                val applyIntent: Intent = Intent(MathUtils.concat(themePreviewActivity.packageName, ".ACTION_APPLY_THEME"))
                applyIntent.putExtra("EXTRA_THEME_FILE_NAME", themePreviewActivity.bean.name)
                applyIntent.putExtra("EXTRA_THEME_PKG", themePreviewActivity.bean.packageName)
                applyIntent.putExtra("EXTRA_THEME_NAME", themePreviewActivity.bean.name)
                applyIntent.setPackage(themePreviewActivity.packageName)
                themePreviewActivity.sendBroadcast(applyIntent)
                PrefsHelper.recordEvent(themePreviewActivity.applicationContext, "theme_click_apply")
                // Trims control characters and spaces, like String.trim()
                val themeName: String = themePreviewActivity.bean.name.trim { it <= ' ' }
                // The wallpaper is first looked for under the theme save path, in a folder named
                // after the trimmed theme name; only when that file is missing is the same name
                // tried under .ThemePlay on external storage.
                val themeWallpaper: String = MathUtils.concatPath(common.FileUtil2.themeSavePath, themeName, "/wallpaper.jpg")
                if (common.FileUtil2.fileExists(themeWallpaper)) {
                    TaskExecutor.execute(themePreviewActivity, ThreadPool.defaultPool, WallpaperLoaderTask(themePreviewActivity, themeWallpaper, null), 2)
                } else {
                    // Any exception from the external-storage lookup is dropped, so a failed
                    // lookup just skips the wallpaper while the remaining settings are still
                    // saved.
                    try {
                        val externalWallpaper: String = Environment.getExternalStorageDirectory().toString() + "/.ThemePlay/" + themeName + "/wallpaper.jpg"
                        if (common.FileUtil2.fileExists(externalWallpaper)) {
                            TaskExecutor.execute(themePreviewActivity, ThreadPool.defaultPool, WallpaperLoaderTask(themePreviewActivity, externalWallpaper, null), 2)
                        }
                    } catch (e: Exception) {
                    }
                }
                // Each preview setting goes under its own key in the prefs file named by
                // getPrefsName; the scale, auto-fit and stroke color writes are each followed by
                // commit.
                val contentSizeScale: Float = themePreviewActivity.themeUtil.scale
                val scalePrefs: PrefsHelper = PrefsHelper.getInstance(themePreviewActivity)
                PrefsHelper.putFloat(scalePrefs.getEditor(PrefsHelper.getPrefsName(themePreviewActivity)), "theme_content_size_scale", contentSizeScale)
                scalePrefs.commit()
                val iconThemeMatch: Int = themePreviewActivity.themeUtil.iconThemeMatch
                PrefsHelper.getInstance(themePreviewActivity).putInt(iconThemeMatch, PrefsHelper.getPrefsName(themePreviewActivity), "icon_theme_match")
                val autoFitStrokeColor: Boolean = themePreviewActivity.themeUtil.autoFitStroke
                PreferenceManager.getDefaultSharedPreferences(themePreviewActivity)
                val autoFitPrefs: PrefsHelper = PrefsHelper.getInstance(themePreviewActivity)
                autoFitPrefs.putBoolean(PrefsHelper.getPrefsName(themePreviewActivity), "shape_stroke_color_auto_fit", autoFitStrokeColor)
                autoFitPrefs.commit()
                val strokeColor: Int = themePreviewActivity.themeUtil.strokeColor
                PreferenceManager.getDefaultSharedPreferences(themePreviewActivity)
                val colorPrefs: PrefsHelper = PrefsHelper.getInstance(themePreviewActivity)
                colorPrefs.putInt(strokeColor, PrefsHelper.getPrefsName(themePreviewActivity), "shape_stroke_color")
                colorPrefs.commit()
                val adapterFlag: Boolean? = themePreviewActivity.themeUtil.flags[0]
                // flags[0] may be null, in which case the shape adapter switch is stored as false.
                val shapeAdapterSwitch: Boolean = adapterFlag ?: false
                PrefsHelper.getInstance(themePreviewActivity).putBoolean(PrefsHelper.getPrefsName(themePreviewActivity), "icon_shape_adapter_all_fpp", shapeAdapterSwitch)
                val iconShape: String = ShapeUtil.getIconShape(themePreviewActivity.themeUtil.iconShape)
                PrefsHelper.getInstance(themePreviewActivity).putString(PrefsHelper.getPrefsName(themePreviewActivity), "theme_icon_shape", iconShape)
                // The toast is shown before the apply screen starts, and the whole bean is passed
                // to that screen under theme_data.
                Toast.makeText(themePreviewActivity, "Theme applied, go back to desktop to use", Toast.LENGTH_SHORT).show()
                // The apply screen then shows the theme with its heart while the launcher takes it.
                themePreviewActivity.startActivity(Intent(themePreviewActivity, ThemeApplyActivity::class.java).putExtra("theme_data", themePreviewActivity.bean))
            }
            else -> (target as NotificationToolbarMoreActivity).host.finish()
        }
    }
}
