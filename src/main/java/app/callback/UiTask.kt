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
                // Save succeeded: the chosen speed is returned with RESULT_OK before the screen
                // closes.
                val activity = target as VideoClipActivity
                activity.hideProgress()
                PurchaseDialogFactory.showToast(activity, activity.getString(R.string.video_clip_tip_save_success))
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
                // The list's top padding is half the measured header height, for example 60 px for
                // a 120 px header. It needs the header to be measured already.
                widget.listContainer.setPadding(widget.listContainer.paddingLeft, widget.headerView.measuredHeight / 2, widget.listContainer.paddingRight, widget.listContainer.paddingBottom)
            }
            5 -> {
                val sbLayout = target as SidebarLayoutCustom
                // The inflated flag makes this one-time setup; later runs return at once.
                if (sbLayout.inflated) {
                    return
                }
                sbLayout.inflated = true
                val context: Context = sbLayout.context
                SettingData.getNightModeEnable(context)
                val inflater = LayoutInflater.from(context)
                sbLayout.contentLayout = inflater.inflate(R.layout.sidebar_layout, sbLayout, false) as ConstraintLayout
                val metrics = sbLayout.resources.displayMetrics
                // The content starts hidden.
                sbLayout.contentLayout.visibility = View.GONE
                sbLayout.tableContainer = sbLayout.contentLayout.findViewById(R.id.table_container)
                sbLayout.blurContainer = sbLayout.contentLayout.findViewById(R.id.container)
                sbLayout.titleView = sbLayout.contentLayout.findViewById(R.id.title)
                sbLayout.scrollView = sbLayout.contentLayout.findViewById(R.id.scroll)
                sbLayout.contentLayout.findViewById<ImageView>(R.id.edit).setOnClickListener(ClickHandler(sbLayout, 3))
                val drb = sbLayout.blurContainer.background
                if (drb is BlurDrawable) {
                    drb.onColorModeChange = sbLayout
                    sbLayout.refresh(drb.darkTextMode)
                }
                // Padding is 2.8% of the shorter screen side. With 1080 px, this gives 30 px
                // sides, a top of at least the status bar height, and a bottom of 7 px.
                val pluginWidth = (minOf(metrics.widthPixels, metrics.heightPixels) * 0.028f).toInt()
                sbLayout.titleContainer = sbLayout.contentLayout.findViewById(R.id.title_container)
                sbLayout.titleContainer.setPadding(pluginWidth, maxOf(pluginWidth, UIUtil.getStatusBarHeight(context)), pluginWidth, (0.25f * pluginWidth.toFloat()).toInt())
                val lineView = sbLayout.contentLayout.findViewById<View>(R.id.line)
                // The divider starts invisible and is faded in over 20 dp of scrolling.
                lineView.alpha = 0.0f
                sbLayout.scrollView.setOnScrollChangeListener(FadeOnScrollListener(Utilities.pxFromDp(20f, metrics).toFloat(), lineView))
                sbLayout.initViews(context)
            }
            6 -> (target as ScheduledAction).perform()
            7 -> (target as SurfaceControlViewHost).release()
            8 -> (target as BringToFrontActivity).finish()
            9 -> (target as a7).onUIReady()
            10 -> {
                val controller = target as xb
                // The views are emptied and detached from the activity's container if that
                // activity still exists. The reference is then dropped.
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
