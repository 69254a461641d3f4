/*
 * Dispatches a click to one of eight actions chosen by kind, casting target to the type that
 * branch expects, so a mismatched target and kind pair throws ClassCastException only when the
 * view is clicked. Kind 0 is the heavy path: it validates the trim range on VideoClipActivity,
 * works out the output size and frame rate, configures a new VideoSource and hands it to a
 * single-thread executor. The other kinds open the store or the sidebar editor, apply a folder
 * background, finish an activity or clear the theme search. Any kind above 6 falls through to the
 * ThemeSearchMainActivity branch.
 */
package app.callback

import android.content.Intent
import android.graphics.Point
import android.media.MediaMetadataRetriever
import android.os.Build
import android.view.KeyEvent
import android.view.View
import android.view.WindowManager
import purchase.PurchaseDialogFactory
import app.core.Resolution
import app.fillmode.FillMode
import app.listener.TranscodeCallback
import app.transcode.VideoSource
import util.AppUtils
import com.android.billingclient.api.n0_2
import com.welrovan.theme.store.KKStoreTabHostActivity
import com.welrovan.theme.store.ThemePreviewActivity
import com.welrovan.theme.store.ThemeSearchMainActivity
import com.welrovan.theme.store.view.WallpaperFeedView
import com.model.creative.draggablegridviewpager.TaskRunnable
import com.model.creative.launcher.LauncherSetting
import com.model.creative.launcher.R
import com.model.creative.launcher.folder.FolderSuperConfigActivity
import com.model.creative.launcher.guide.SetDefaultLauncherActivity
import com.model.creative.slidingmenu.custom.SidebarEditActivity
import com.model.creative.slidingmenu.lib.SidebarLayoutCustom
import com.videoclip.VideoClipActivity
import com.weather.widget.LiuDigtalClock
import java.util.concurrent.Executors

/**
 * Activities and views both implement KeyEvent.Callback, so this one field type can hold every
 * target cast below.
 */
class ClickHandler(val target: KeyEvent.Callback, val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                val activity = target as VideoClipActivity
                val start = activity.startTime
                val end = activity.endTime
                val duration = activity.duration
                // The range is accepted only when the duration is positive, start is at least 0,
                // end is within the duration and the clip length is 3000 to 30000 inclusive. For
                // example, start 1000 and end 3500 give 2500 and are rejected, and start 0 and end
                // 31000 are rejected too. A rejected range returns before any progress UI is
                // shown.
                if (duration <= 0
                    || end > duration
                    || start < 0 || end > start + 30000
                    || end < start + 3000) {
                    PurchaseDialogFactory.showToast(activity, activity.getString(R.string.video_clip_tip_invalid_range))
                    return
                }
                // Progress appears only after validation passes. hideProgress is called from
                // UiTask kind 0 and DeferredTask kind 0.
                activity.binding().progressLayout.visibility = View.VISIBLE
                activity.binding().progressBar.visibility = View.VISIBLE
                val videoFilter = n0_2(24)
                var dstW: Int
                var dstH: Int
                if (activity.fitScreen) {
                    val windowManager = activity.getSystemService("window") as WindowManager
                    val display = windowManager.defaultDisplay
                    val screenSize = Point()
                    // getRealSize reports the full display including system bars, while getSize
                    // may leave them out.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                        display.getRealSize(screenSize)
                    } else {
                        display.getSize(screenSize)
                    }
                    val size = AppUtils.getVideoSize(activity, activity.inputPath(), activity.inputUri)
                    // Crop the output to the screen's aspect ratio
                    val screenRatio = screenSize.x.toFloat() / screenSize.y
                    val videoRatio = size.x.toFloat() / size.y
                    // Each branch keeps one full source dimension and shrinks the other, so the
                    // output never exceeds the source. For a 1080x2340 screen and a 1920x1080
                    // video, the screen ratio of about 0.46 is below 1.78, so dstH is 1080 and
                    // dstW is 1080*1080/2340, which is 498.
                    if (screenRatio > videoRatio) {
                        dstW = size.x
                        dstH = (dstW.toFloat() / screenRatio).toInt()
                    } else if (screenRatio < videoRatio) {
                        dstH = size.y
                        dstW = (dstH.toFloat() * screenRatio).toInt()
                    } else {
                        dstW = size.x
                        dstH = size.y
                    }
                    // Odd sizes are rounded down, so 499 becomes 498, because 4:2:0 video encoders
                    // commonly reject odd dimensions.
                    if (dstW % 2 != 0) {
                        dstW -= 1
                    }
                    if (dstH % 2 != 0) {
                        dstH -= 1
                    }
                } else {
                    // Without fitScreen the source size is used exactly as it is, with no rounding
                    // to even.
                    val size = AppUtils.getVideoSize(activity, activity.inputPath(), activity.inputUri)
                    dstW = size.x
                    dstH = size.y
                }
                val inPath = activity.inputPath()
                val inputUri = activity.inputUri
                var fps = 0
                val retriever = MediaMetadataRetriever()
                try {
                    if (inputUri != null) {
                        retriever.setDataSource(activity, inputUri)
                    } else {
                        retriever.setDataSource(inPath)
                    }
                    // fps is 1000 divided by the integer quotient of the two metadata values. A
                    // missing or non-numeric value, or a zero divisor in the long division,
                    // throws, and fps then stays 0. A quotient of 0 gives an infinite float, which
                    // toInt turns into Int.MAX_VALUE.
                    fps = (1000f / (retriever.extractMetadata(9)!!.toLong() / retriever.extractMetadata(32)!!.toLong())).toInt()
                } catch (e: Exception) {
                    e.printStackTrace()
                } finally {
                    // Release errors are swallowed so that a failed release cannot abort the
                    // export after the metadata was read.
                    try {
                        retriever.release()
                    } catch (e: Exception) {
                    }
                }
                activity.inputPath()
                activity.outputPath()
                // Clamps to 24..60. A failed read (0) becomes 24, and 120 or Int.MAX_VALUE becomes
                // 60.
                val frameRate = minOf(60, maxOf(fps, 24))
                val composer = VideoSource(activity.inputPath(), activity.outputPath())
                composer.frameRate = frameRate
                val contentResolver = activity.contentResolver
                val sourceUri = activity.inputUri
                composer.contentResolver = contentResolver
                composer.context = activity
                composer.sourceUri = sourceUri
                composer.filter = videoFilter
                composer.fillMode = FillMode.PRESERVE_ASPECT_CROP
                composer.outputResolution = Resolution(dstW, dstH)
                composer.trimStartMs = activity.startTime
                composer.trimEndMs = activity.endTime
                composer.listener = TranscodeCallback(activity, 2)
                // The composer is new on every click, so each export gets a fresh single-thread
                // executor and the transcode runs on that worker thread, not the caller's.
                if (composer.executor == null) {
                    composer.executor = Executors.newSingleThreadExecutor()
                }
                composer.executor.execute(TaskRunnable(composer, 14))
            }
            1 -> LiuDigtalClock.onClicked(target as LiuDigtalClock, view)
            2 -> {
                val feedView = target as WallpaperFeedView
                // Opens the store on its wallpaper section, using the feed view's context.
                KKStoreTabHostActivity.startStore("WALLPAPER", feedView.getContext(), false, 0)
            }
            3 -> {
                val context = (target as SidebarLayoutCustom).context
                val intent = Intent(context, SidebarEditActivity::class.java)
                // isDark is always passed as false here, whatever the current theme.
                intent.putExtra("isDark", false)
                context.startActivity(intent)
            }
            4 -> FolderSuperConfigActivity.startApplyBackgroundTask(target as FolderSuperConfigActivity)
            5 -> {
                val activity = target as SetDefaultLauncherActivity
                // The activity is finished right after makeDefaultLauncherPre returns.
                LauncherSetting.makeDefaultLauncherPre(activity)
                activity.finish()
            }
            6 -> (target as ThemePreviewActivity).finish()
            else -> {
                val activity = target as ThemeSearchMainActivity
                // When there is a query, the first click clears it and restores the default
                // content. Only a click on an already empty input finishes the activity.
                if (activity.getBinding().searchInput.text.isNotEmpty()) {
                    activity.getBinding().searchInput.setText("")
                    activity.getBinding().clearButton.visibility = View.GONE
                    activity.getBinding().defaultContent.visibility = View.VISIBLE
                } else {
                    activity.finish()
                }
            }
        }
    }
}
