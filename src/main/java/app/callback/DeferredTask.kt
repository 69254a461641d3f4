/*
 * Runs one of twelve actions chosen by kind on a target typed as Any, casting it per branch, and
 * any kind above 10 reaches the TestSuiteActivity branch. Kind 6 queries the calendar provider for
 * events fully inside the coming week. It builds at most five CalendarEvent entries, or one
 * placeholder, and swaps them into the view's events list under that list's lock. Kind 8 turns a
 * byte count into a percentage for the listener registered under the request's URL and unregisters
 * the listener once 100 is reached. The remaining kinds are short UI or state updates.
 */
package app.callback

import android.app.WallpaperManager
import android.database.Cursor
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.CalendarContract
import android.text.TextUtils
import android.widget.RelativeLayout
import androidx.core.widget.ContentLoadingProgressBar
import app.calendar.CalendarEvent
import app.calendar.CalendarEventsView
import app.core.RefreshTask
import app.frame.RecentAppsWidget
import app.view.FullScreenFrameLayout
import app.widget.ProgressListener
import app.widget.ProgressRegistry
import app.widget.ProgressSource
import com.google.android.material.checkbox.MaterialCheckBox
import com.ironsource.kc
import com.ironsource.mediationsdk.testSuite.TestSuiteActivity
import com.model.creative.launcher.LauncherAppState
import com.model.creative.launcher.R
import com.model.creative.launcher.Utilities
import com.model.creative.slidingmenu.BaseActivity
import com.videoclip.VideoClipActivity
import purchase.PurchaseDialogFactory
import wallpaper.WallpaperChangeListener
import com.weather.widget.WidgetWeatherActivity
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

class DeferredTask(val target: Any, val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                val activity = target as VideoClipActivity
                // On failure the progress is hidden and a toast is shown, but the activity stays
                // open, unlike the success path in UiTask kind 0.
                activity.hideProgress()
                PurchaseDialogFactory.showToast(activity, activity.getString(R.string.video_clip_tip_save_failed))
            }
            1 -> (target as ContentLoadingProgressBar).show()
            2 -> {
                val activity = target as BaseActivity
                // An IconColorWallpaper is only created when a wallpaper drawable exists. The icon
                // cache's color adapter is updated in every case.
                val homeWallpaper = WallpaperManager.getInstance(activity).drawable
                if (homeWallpaper != null) {
                    IconColorWallpaper.home = IconColorWallpaper(14)
                }
                // FLAG_LOCK and getDrawable with a flag need API 24, so the lock wallpaper is only
                // checked from Nougat on.
                if (Utilities.ATLEAST_NOUGAT) {
                    val lockWallpaper = WallpaperManager.getInstance(activity).getDrawable(WallpaperManager.FLAG_LOCK)
                    if (lockWallpaper != null) {
                        IconColorWallpaper.lock = IconColorWallpaper(14)
                    }
                }
                LauncherAppState.getInstance(activity).iconCache.updateColorAdapter()
            }
            3 -> (target as MaterialCheckBox).refreshDrawableState()
            // performClick runs the refresh button's own click listener, as a tap would.
            4 -> (target as WidgetWeatherActivity).refreshButton.performClick()
            5 -> {
                val widget = target as RecentAppsWidget
                // Auto-scroll is turned off before the refresh task starts.
                widget.autoScroll = false
                RefreshTask(widget).execute()
            }
            6 -> {
                val eventsView = target as CalendarEventsView
                // Any exception, such as a SecurityException when calendar permission is missing,
                // is swallowed and leaves the current events untouched.
                try {
                    val list = ArrayList<CalendarEvent>()
                    val currentTimeMillis = System.currentTimeMillis()
                    // Events of the coming week
                    val selectionArgs = arrayOf("" + currentTimeMillis, "" + (currentTimeMillis + 604800000L))
                    val instance = Calendar.getInstance()
                    instance.time = Date()
                    instance.set(Calendar.HOUR_OF_DAY, 8)
                    instance.set(Calendar.MINUTE, 0)
                    instance.set(Calendar.SECOND, 0)
                    instance.set(Calendar.MILLISECOND, 0)
                    val projection = arrayOf("title", "calendar_color", "dtstart", "dtend")
                    var cursor: Cursor?
                    if (Utilities.ATLEAST_R) {
                        val contentResolver = eventsView.context.contentResolver
                        val bundle = Bundle()
                        // Only events wholly inside the window match, so an event that began
                        // before now is left out even if it is still running.
                        bundle.putString("android:query-arg-sql-selection", "dtstart >= ? and dtend <= ? ")
                        bundle.putStringArray("android:query-arg-sql-selection-args", selectionArgs)
                        bundle.putString("android:query-arg-sql-sort-order", "dtstart")
                        cursor = contentResolver.query(
                            CalendarContract.Events.CONTENT_URI.buildUpon().build(), projection, bundle, null)
                        // For one device brand, an empty or null result is retried against a
                        // different provider URI, and the first cursor is closed before it is
                        // replaced.
                        if ("realme".equals(Build.BRAND, ignoreCase = true) && (cursor == null || cursor.count == 0)) {
                            cursor?.close()
                            cursor = contentResolver.query(
                                Uri.parse("content://com.coloros.calendar/events").buildUpon().build(), projection,
                                bundle, null)
                        }
                    } else {
                        cursor = eventsView.context.contentResolver
                            .query(CalendarContract.Events.CONTENT_URI, projection, "dtstart >= ? and dtend <= ? ",
                                selectionArgs, "dtstart")
                    }
                    if (cursor != null) {
                        // Times are always in English 12-hour form, such as "9:30 AM", whatever
                        // the device locale.
                        val format: DateFormat = SimpleDateFormat("h:mm a", Locale.ENGLISH)
                        while (cursor.moveToNext()) {
                            val title = cursor.getString(0)
                            val color = cursor.getString(1)
                            val start = cursor.getLong(2)
                            val end = cursor.getLong(3)
                            // All-day events get no time range
                            val time = if (start != end && end - start != 86400000L)
                                format.format(Date(start)) + " - " + format.format(Date(end)) else null
                            list.add(CalendarEvent(title, time, color))
                            // At most five events are kept. Because the rows are sorted by start,
                            // these are the five that start soonest.
                            if (list.size >= 5) {
                                break
                            }
                        }
                        cursor.close()
                    }
                    // With no matching events, the list holds one entry built from a string
                    // resource, so the view never receives an empty list.
                    if (list.size == 0) {
                        list.add(CalendarEvent(eventsView.resources.getString(2131951786)))
                    }
                    // The list is cleared and refilled while its own lock is held, so code that
                    // also synchronizes on it never sees a half-filled list.
                    synchronized(eventsView.events) {
                        eventsView.events.clear()
                        eventsView.events.addAll(list)
                    }
                } catch (e: Exception) {
                }
            }
            7 -> {
                val location = IntArray(2)
                val frame = target as FullScreenFrameLayout
                frame.getLocationInWindow(location)
                // These are the frame's center coordinates in window terms. For example, a 400 px
                // wide frame at x -500 has its center at -300 and is skipped.
                val x = location[0] + (frame.width / 2)
                location[0] = x
                val y = location[1] + (frame.height / 2)
                location[1] = y
                // pendingAction is posted only when the center lies within 1..screenWidth and
                // 1..screenHeight.
                if (x > 0 && x <= frame.screenWidth && y > 0 && y <= frame.screenHeight) {
                    frame.post(frame.pendingAction)
                }
            }
            8 -> {
                val source = target as ProgressSource
                val currentTask = source.body
                val currentSize = source.bytesRead
                val totalSize: Long = currentTask.responseBody.contentLength()
                val path: String? = currentTask.url
                var callback: ProgressListener? = null
                // The listener is looked up by the request URL. An empty URL or an unregistered
                // one means no progress is reported.
                if (!TextUtils.isEmpty(path)) {
                    val map = ProgressRegistry.listeners
                    if (map != null && map.isNotEmpty()) {
                        val listener = map[path]
                        if (listener != null) {
                            callback = listener
                        }
                    }
                }
                if (callback != null) {
                    // Example: 512 of 2048 bytes gives 25. An unknown length gives 0 until the body is all read.
                    val progressVal = if (totalSize > 0) (currentSize.toFloat() * 1.0f / totalSize * 100.0f).toInt() else if (source.done) 100 else 0
                    // A value of 100 or more, which can also come from bytesRead exceeding the
                    // length, removes the listener, so later runs for this URL report nothing.
                    val clear = progressVal >= 100
                    callback.onProgress(progressVal)
                    if (clear) {
                        if (!TextUtils.isEmpty(path)) {
                            ProgressRegistry.listeners.remove(path)
                        }
                    }
                }
            }
            9 -> (target as kc).f = true
            10 -> (target as WallpaperChangeListener).onWallpaperChanged()
            else -> {
                val activity = target as TestSuiteActivity
                // The swap only happens while c()'s view has no parent, since Android rejects
                // adding a view that already has one. It removes d()'s view, adds c()'s view to
                // fill the container and then calls b().
                if (activity.mWebViewWrapper.c().parent == null) {
                    activity.mContainer.removeView(activity.mWebViewWrapper.d())
                    activity.mContainer.addView(activity.mWebViewWrapper.c(), RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT))
                    activity.mWebViewWrapper.b()
                }
            }
        }
    }
}
