/*
 * Runs one of eight jobs chosen by kind, casting target and payload to the types that job needs
 * each time run is called. Two jobs change views: one adds a folder item decoration and one
 * updates a folder background. Others load a weather forecast and post it to a sidebar, save frame
 * widget settings and clear temp files before finishing the activity, or write a blur bitmap to a
 * private file. The rest run a wrapped task and then hand its latch to BackgroundTask, or relay an
 * ad click or an ad controller result. A kind paired with the wrong target or payload fails with
 * ClassCastException when run, not when built.
 */
package app.task2

import android.content.Context
import android.content.ContextWrapper
import android.graphics.Bitmap
import android.view.View
import androidx.core.net.toFile
import androidx.recyclerview.widget.RecyclerView
import app.folder.FolderItemDecoration
import util.MathUtils
import app.screens.BackgroundTask
import util.ControlCenterUtil
import util.AppUtils
import com.ironsource.mediationsdk.ads.nativead.LevelPlayNativeAd
import com.ironsource.mediationsdk.adunit.adapter.utility.AdInfo
import com.ironsource.sdk.controller.l.b_2
import com.ironsource.sdk.controller.t_2
import com.model.creative.launcher.folder.FolderSuperLayout
import com.model.creative.launcher.folder.SuperFolderBgItem
import com.model.creative.slidingmenu.lib.SidebarLayoutCustom
import com.weather.widget.ForecastRunnable
import com.weather.widget.WeatherData
import com.weather.widget.WidgetWeatherActivity
import com.widgetbox.lib.framewidget.FrameEditActivity
import java.io.File
import java.io.FileOutputStream
import java.util.concurrent.CountDownLatch

/**
 * payload is nullable because kinds 0 and 2 and the ad-click branch cast it to nullable types.
 * Kinds 1 and 3 to 6 cast it to non-null types and throw if it is null.
 */
class TaskRunnable(val kind: Int, val target: Any, val payload: Any?) : Runnable {

    override fun run() {
        when (kind) {
            0 -> {
                val controller = target as t_2
                val adUnitTag = controller.k()
                val result = b_2(payload as String?, adUnitTag).a()
                controller.V.a(result)
            }

            // The unchecked cast to ArrayList<*> accepts any element type, and the list is handed
            // to the decoration as is.
            1 -> (target as RecyclerView).addItemDecoration(FolderItemDecoration(payload as ArrayList<*>))
            2 -> {
                val sidebarLayoutCustom = target as SidebarLayoutCustom
                val locationKey = WidgetWeatherActivity.getLocationKey(
                    WidgetWeatherActivity.getLocationInfo(sidebarLayoutCustom.context)
                )
                // A null forecast of new weather posts nothing; no weather (a failed fetch) posts that there is none.
                val forecastList = ControlCenterUtil.loadForecast(locationKey, payload as WeatherData?)
                if (forecastList != null || payload == null) {
                    // post queues ForecastRunnable on the view's message queue, so the sidebar is
                    // updated on the UI thread whichever thread runs this job.
                    sidebarLayoutCustom.post(ForecastRunnable(sidebarLayoutCustom, forecastList, 2, payload))
                }
            }

            3 -> {
                val frameEditActivity = target as FrameEditActivity
                val widgetId = payload as String
                val edit = frameEditActivity.getSharedPreferences("widget_box_pref", Context.MODE_PRIVATE).edit()
                // This key is built inline from appWidgetId, so each widget instance stores its
                // own widget id. The other two keys pass the same appWidgetId and prefix to
                // MathUtils.buildKey.
                edit.putString("frame_widget_" + frameEditActivity.appWidgetId + "_widget_id", widgetId)
                edit.putString(
                    MathUtils.buildKey(frameEditActivity.appWidgetId, "frame_widget_", "_frame_name"),
                    frameEditActivity.frameData().frame_name
                )
                edit.putString(
                    MathUtils.buildKey(frameEditActivity.appWidgetId, "frame_widget_", "_photo_path"),
                    frameEditActivity.photoData().photoPath
                )
                // apply() commits to memory at once and writes to disk asynchronously, so finish()
                // below does not wait for the file write.
                edit.apply()
                // An empty tempPath means there is no temporary path to delete.
                if (frameEditActivity.tempPath.length > 0) {
                    ControlCenterUtil.deletePath(frameEditActivity, frameEditActivity.tempPath)
                }
                // Each temp Uri is handled on its own. toFile throws for a Uri whose scheme is not
                // file, and that failure is reported and the loop moves on to the next Uri.
                for (uri in frameEditActivity.tempUris) {
                    try {
                        val file: File? = uri.toFile()
                        if (file?.exists() == true) {
                            file.delete()
                        }
                    } catch (th: Throwable) {
                        AppUtils.captureFailure(th)
                    }
                }
                // Hiding the loading view touches the UI, so this kind must run on the UI thread,
                // and finish() closes the activity only after the saves and deletes above.
                frameEditActivity.binding().loadingView.visibility = View.GONE
                frameEditActivity.finish()
            }
            4 -> {
                // Caches the bitmap as a JPEG file named "blur" in the private "image" directory
                val context = target as Context
                val bitmap = payload as Bitmap
                var fileOutputStream: FileOutputStream? = null
                try {
                    // Every run overwrites the same blur file.
                    val file = File(ContextWrapper(context).getDir("image", Context.MODE_PRIVATE), "blur")
                    // FileOutputStream truncates an existing file, which is how each run replaces
                    // the previous blur image.
                    fileOutputStream = FileOutputStream(file)
                    // Quality 80 of 100 shrinks the file at some cost in detail. JPEG stores no
                    // alpha, so any transparency in the bitmap is lost.
                    bitmap.compress(
                        Bitmap.CompressFormat.JPEG,
                        80,
                        fileOutputStream
                    )
                    fileOutputStream.close()
                } catch (th2: Throwable) {
                }
                if (fileOutputStream != null) {
                    try {
                        fileOutputStream.close()
                    } catch (e: Exception) {}
                }
            }
            5 -> {
                (target as FolderSuperLayout).updateBgFilePath(payload as SuperFolderBgItem)
            }
            6 -> {
                val task = target as Runnable
                val countDownLatch = payload as CountDownLatch
                // BackgroundTask gets the latch once task ends, whether or not it throws.
                try {
                    task.run()
                } finally {
                    BackgroundTask(countDownLatch, 11).run()
                }
            }
            else -> {
                // The click is forwarded with this ad as its source, and the safe call drops it
                // when c is null.
                val levelPlayNativeAd = target as LevelPlayNativeAd
                val adInfo = payload as AdInfo?
                levelPlayNativeAd.c?.onAdClicked(
                    levelPlayNativeAd,
                    adInfo
                )
            }
        }
    }
}
