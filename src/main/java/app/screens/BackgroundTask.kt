/*
 * Wraps fifteen unrelated one-shot jobs in a single Runnable: kind, fixed at construction, picks
 * the branch that run takes, and target is cast to whatever type that branch needs. Most branches
 * make one call on the target, such as refreshing an adapter, hiding a progress bar, counting down
 * a latch or starting an activity. Kind 7 rebuilds the shared recommendation list from stored
 * JSON, and kind 12 finishes setting up a native ad. Any kind outside 0 to 13 falls to the last
 * branch.
 */
package app.screens

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import androidx.activity.FullyDrawnReporter
import androidx.core.widget.ContentLoadingProgressBar
import androidx.lifecycle.ComputableLiveData
import app.frame.CalendarWidget
import com.google.android.material.motion.MaterialBackOrchestrator
import com.ironsource.mediationsdk.ads.nativead.LevelPlayNativeAd
import com.ironsource.mediationsdk.model.Placement
import com.ironsource.mediationsdk.testSuite.TestSuiteActivity
import com.ironsource.mediationsdk.utils.ErrorBuilder
import com.ironsource.o9_2
import com.liveeffectlib.edit.EditActivity
import com.model.creative.launcher.graphics.PreviewSurfaceRenderer
import com.model.creative.launcher.guide.ThemeSelectFragment
import recommend.RecommendApp
import recommend.RecommendManager
import tasks.DelayedTask
import common.FileUtil2
import java.util.ArrayList
import java.util.concurrent.CountDownLatch
import org.json.JSONException
import org.json.JSONObject

// kind selects which of the tasks this instance runs
class BackgroundTask(
    val target: Any,
    val kind: Int,
) : Runnable {

    /**
     * Nothing is checked before each cast, so a target whose type does not match the branch chosen
     * by kind fails with ClassCastException.
     */
    override fun run() {
        when (kind) {
            0 -> {
                val fragment = target as GridFragment
                val adapter = fragment.binding.recycler.adapter
                // Requires the recycler to already have an adapter, since the !! throws otherwise;
                // kind 6, by contrast, skips a missing adapter.
                adapter!!.notifyDataSetChanged()
            }
            1 -> {
                val reporter = target as FullyDrawnReporter
                reporter.fullyDrawnReported()
            }
            2 -> {
                val progressBar = target as ContentLoadingProgressBar
                progressBar.hide()
            }
            3 -> {
                @Suppress("UNCHECKED_CAST")
                val liveData = target as ComputableLiveData<Any>
                liveData.invalidate()
            }
            4 -> {
                val activity = target as Activity
                activity.startActivity(Intent(activity, EditActivity::class.java))
            }
            5 -> {
                val orchestrator = target as MaterialBackOrchestrator
                orchestrator.startListeningForBackCallbacksWithPriorityOverlay()
            }
            6 -> {
                val widget = target as CalendarWidget
                widget.adapter?.notifyDataSetChanged()
            }
            7 -> {
                val context = target as Context
                // Empty stored text, or text that fails to parse, leaves data null, so no apps are
                // collected and the shared list below keeps its old contents.
                val defaultData = RecommendManager.getRecommendData(context)
                var data: JSONObject? = null
                try {
                    if (!TextUtils.isEmpty(defaultData))
                        data = JSONObject(defaultData)
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
                val apps: MutableList<RecommendApp> = ArrayList()
                if (data != null) {
                    // Entries that are not JSON objects are skipped, and missing fields read as
                    // empty strings through optString.
                    val array = data.optJSONArray("recommend_data")
                    if (array != null) {
                        for (i in 0 until array.length()) {
                            val obj = array.optJSONObject(i)
                            if (obj != null) {
                                val appName = obj.optString("appname")
                                val pkgName = obj.optString("pkgname")
                                val appDescription = obj.optString("app_description")
                                val iconUrl = obj.optString("icon")
                                val bigResourceUrl = obj.optString("big_resource")
                                val clickUrl = obj.optString("tracklink")
                                obj.optInt("ad_interval_min")
                                var isInstalled = false
                                try {
                                    // An app counts as installed when the package manager returns
                                    // a launch intent for it. A blank package name, or an
                                    // exception from the lookup, leaves it counted as not
                                    // installed, so it is kept. For example, three entries with
                                    // one of them installed yield two RecommendApp objects.
                                    if (!TextUtils.isEmpty(pkgName)) {
                                        isInstalled = context.packageManager
                                            .getLaunchIntentForPackage(pkgName) != null
                                    }
                                } catch (e: Exception) {
                                }
                                // Skip apps that are already installed
                                if (!isInstalled) {
                                    apps.add(
                                        RecommendApp(
                                            appName, iconUrl, pkgName, clickUrl,
                                            appDescription, bigResourceUrl
                                        )
                                    )
                                }
                            }
                        }
                    }
                }
                // The shared list is replaced only when at least one app survived, so a result
                // with nothing new keeps the previous recommendations. The clear and addAll run
                // under the list's own lock, so code locking the same list never sees it half
                // filled.
                if (FileUtil2.isNotEmpty(apps)) {
                    synchronized(RecommendManager.recommendList) {
                        RecommendManager.recommendList.clear()
                        RecommendManager.recommendList.addAll(apps)
                    }
                }
            }
            8 -> {
                val renderer = target as PreviewSurfaceRenderer
                PreviewSurfaceRenderer.render(renderer)
            }
            9 -> {
                val fragment = target as ThemeSelectFragment
                ThemeSelectFragment.applySelectedTheme(fragment)
            }
            10 -> {
                val manager = target as o9_2
                manager.F()
            }
            11 -> {
                val latch = target as CountDownLatch
                latch.countDown()
            }
            12 -> {
                val ad = target as LevelPlayNativeAd
                // The setup inside runs only on the run whose compareAndSet(false, true) succeeds;
                // later runs go straight to the call below.
                if (ad.g.compareAndSet(false, true)) {
                    ad.d = com.ironsource.mediationsdk.p_2
                        .o().i()

                    // Only a non-null lookup result is handed the ad, and only then is the
                    // placement for ad.a wrapped into ad.b.
                    if (ad.d != null) {
                        ad.d?.a(ad)
                        val placement = com.ironsource.mediationsdk.p_2
                            .o().o(ad.a)
                        ad.b = Placement(placement)
                    }
                }
                // If ad.d is still null, tmpVal is null and ad.c, when set, gets onAdLoadFailed
                // with an init-failed error; otherwise ad.d is called with ad.b.
                var c = ad.d
                val tmpVal = if (c != null) {
                    c.a(ad.b)
                    Unit
                } else {
                    null
                }
                if (tmpVal == null) {
                    if (ad.c != null) {
                        ad.c!!.onAdLoadFailed(
                            ad,
                            ErrorBuilder.buildInitFailedError(
                                "init() has failed",
                                "Native Ad"
                            )
                        )
                    }
                }
            }
            13 -> {
                val task = target as DelayedTask
                task.execute()
            }
            else -> {
                // Every kind other than 0 to 13 lands here, so a kind paired with a different
                // target type fails this cast.
                val activity = target as TestSuiteActivity
                activity.finish()
            }
        }
    }
}
