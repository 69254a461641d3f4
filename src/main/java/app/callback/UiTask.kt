/*
 * Runs one of twelve UI actions chosen by kind on a target typed as Any, casting it per branch,
 * and any kind above 10 goes to TimeListener.onDateChange. Kind 0 is the video clip success path:
 * it hides progress, returns RESULT_OK with the chosen speed and finishes. Kind 5 inflates the
 * sidebar content once, guarded by the sidebar's inflated flag, wires its views and padding, and
 * then hands off to initViews. The other kinds forward to one call on the target or adjust a
 * padding.
 */
package app.callback

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.SurfaceControlViewHost
import android.view.View
import android.widget.ImageView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import app.frame.CalendarWidget
import app.schedule.ScheduledAction
import app.search.ui.FadeOnScrollListener
import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkInitializer
import androidx.recyclerview.widget.RecyclerView
import com.ironsource.a7
import com.ironsource.mediationsdk.testSuite.TestSuiteActivity
import com.ironsource.xb
import com.midelor.launcherguide.BringToFrontActivity
import com.model.creative.launcher.R
import com.model.creative.launcher.Utilities
import com.model.creative.launcher.blur.BlurDrawable
import com.model.creative.launcher.setting.data.SettingData
import com.model.creative.launcher.util.UIUtil
import com.model.creative.slidingmenu.lib.SidebarLayoutCustom
import com.videoclip.VideoClipActivity
import purchase.PurchaseDialogFactory
import time.TimeListener

class UiTask(val target: Any, val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                val activity = target as VideoClipActivity
                activity.hideProgress()
                PurchaseDialogFactory.showToast(activity, activity.getString(R.string.video_clip_tip_save_success))
                // The caller receives the speed under "video_speed". setResult runs before finish
                // so that the result is delivered.
                val data = Intent()
                data.putExtra("video_speed", activity.videoSpeed)
                activity.setResult(Activity.RESULT_OK, data)
                activity.finish()
            }
            1 -> (target as Toolbar).collapseActionView()
            2 -> (target as WorkInitializer).ensureContextsScheduled()
            3 -> (target as RecyclerView.LayoutManager).requestLayout()
            4 -> {
                val widget = target as CalendarWidget
                // Top padding is half the header's measured height, so a 120 px header gives 60.
                // This runs after the header is measured, because an unmeasured header reports 0.
                widget.listContainer.setPadding(widget.listContainer.paddingLeft, widget.headerView.measuredHeight / 2, widget.listContainer.paddingRight, widget.listContainer.paddingBottom)
            }
            5 -> {
                val sidebar = target as SidebarLayoutCustom
                // The flag is set before any inflation, so repeated posts of this task do nothing
                // after the first one.
                if (sidebar.inflated) {
                    return
                }
                sidebar.inflated = true
                val context: Context = sidebar.context
                SettingData.getNightModeEnable(context)
                val inflater = LayoutInflater.from(context)
                // The layout is inflated without being attached and starts out GONE.
                sidebar.contentLayout = inflater.inflate(R.layout.sidebar_layout, sidebar, false) as ConstraintLayout
                val metrics = sidebar.resources.displayMetrics
                sidebar.contentLayout.visibility = View.GONE
                sidebar.tableContainer = sidebar.contentLayout.findViewById(R.id.table_container)
                sidebar.blurContainer = sidebar.contentLayout.findViewById(R.id.container)
                sidebar.titleView = sidebar.contentLayout.findViewById(R.id.title)
                sidebar.scrollView = sidebar.contentLayout.findViewById(R.id.scroll)
                // The edit button uses ClickHandler kind 3, which opens SidebarEditActivity with
                // isDark set to false.
                sidebar.contentLayout.findViewById<ImageView>(R.id.edit).setOnClickListener(ClickHandler(sidebar, 3))
                val background = sidebar.blurContainer.background
                // Only a BlurDrawable background registers the sidebar for color mode changes and
                // applies the current dark-text mode right away.
                if (background is BlurDrawable) {
                    background.onColorModeChange = sidebar
                    sidebar.refresh(background.darkTextMode)
                }
                // Padding is 2.8% of the shorter screen side, so 1080x2340 gives 30 px. The top
                // becomes the larger of that and the status bar height, and the bottom becomes 7.
                val padding = (minOf(metrics.widthPixels, metrics.heightPixels) * 0.028f).toInt()
                sidebar.titleContainer = sidebar.contentLayout.findViewById(R.id.title_container)
                sidebar.titleContainer.setPadding(padding, maxOf(padding, UIUtil.getStatusBarHeight(context)), padding, (0.25f * padding.toFloat()).toInt())
                val lineView = sidebar.contentLayout.findViewById<View>(R.id.line)
                // The divider starts fully transparent. The scroll listener receives it along with
                // a 20 dp distance converted to pixels.
                lineView.alpha = 0.0f
                sidebar.scrollView.setOnScrollChangeListener(FadeOnScrollListener(Utilities.pxFromDp(20f, metrics).toFloat(), lineView))
                sidebar.initViews(context)
            }
            6 -> (target as ScheduledAction).perform()
            7 -> (target as SurfaceControlViewHost).release()
            8 -> (target as BringToFrontActivity).finish()
            9 -> (target as a7).onUIReady()
            10 -> {
                val controller = target as xb
                // Children are removed before the view is detached. If the activity is gone, only
                // this clearing happens, and c is still set to null.
                if (controller.c != null) {
                    controller.c.removeAllViews()
                }
                val activity = controller.a.get() as TestSuiteActivity?
                if (activity != null) {
                    activity.getContainer()?.removeView(controller.c)
                }
                controller.c = null
            }
            else -> (target as TimeListener).onDateChange()
        }
    }
}
