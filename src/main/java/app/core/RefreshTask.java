/*
 * On a worker thread, collects package names from seven days of usage stats, newest use first.
 * Then, on the widget's thread, it clears both app lists and adds each package's launch intent
 * through RecentAppsWidget.addAppIfResolved. Finally it points both adapters at the lists and
 * refreshes them.
 */
package app.core;

import android.app.usage.UsageStats;
import android.app.usage.UsageStatsManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import app.frame.RecentAppsWidget;

import com.model.creative.launcher.IconCache;
import com.model.creative.launcher.Launcher;
import com.model.creative.launcher.LauncherAppState;

import java.util.ArrayList;
import java.util.List;

/** Fills the recent-apps widget with the apps used last (as far as usage access allows), newest first. */
public final class RefreshTask {
    final RecentAppsWidget widget;

    public RefreshTask(RecentAppsWidget widget) {
        this.widget = widget;
    }

    public void execute() {
        Context context = widget.context;
        new Thread(() -> {
            List<String> packages = new ArrayList<>();
            try {
                UsageStatsManager usage = (UsageStatsManager) context.getSystemService(Context.USAGE_STATS_SERVICE);
                long now = System.currentTimeMillis();
                // The window is 86400000 ms a day times 7. The result is copied into a new list so
                // it can be sorted.
                List<UsageStats> stats = new ArrayList<>(usage.queryUsageStats(UsageStatsManager.INTERVAL_DAILY, now - 86400000L * 7, now));
                // Comparing b before a puts the largest last-used time first.
                stats.sort((a, b) -> Long.compare(b.getLastTimeUsed(), a.getLastTimeUsed()));
                for (UsageStats s : stats) {
                    // Daily buckets repeat a package across days, so only its first and newest
                    // entry is kept; this app itself is skipped.
                    if (!packages.contains(s.getPackageName()) && !s.getPackageName().equals(context.getPackageName())) packages.add(s.getPackageName());
                }
            } catch (RuntimeException e) {
                // A failure here, such as a null service, is logged, and packages keeps whatever
                // was added before it, possibly nothing.
                e.printStackTrace();
            }
            // List and adapter changes are posted so they run on the widget's thread, not this
            // worker.
            widget.post(() -> {
                widget.recentApps.clear();
                widget.overflowApps.clear();
                IconCache cache = LauncherAppState.getInstance(context).getIconCache();
                for (String pkg : packages) {
                    Intent intent = context.getPackageManager().getLaunchIntentForPackage(pkg);
                    // Packages with no launch intent are skipped.
                    if (intent != null) RecentAppsWidget.addAppIfResolved(widget, cache, intent, 0);
                }
                // Without usage access the launcher's own launch history stands in.
                if (packages.isEmpty() && context instanceof Launcher) {
                    // A copy is walked, so the loop does not iterate the launcher's own list while
                    // it may change.
                    for (ComponentName cn : new ArrayList<>(((Launcher) context).mRecentApps)) {
                        RecentAppsWidget.addAppIfResolved(widget, cache, Intent.makeMainActivity(cn), 0);
                    }
                }
                // Both adapters are pointed at the refilled lists before they are notified.
                widget.topAdapter.items = widget.recentApps;
                widget.overflowAdapter.items = widget.overflowApps;
                widget.topAdapter.notifyDataSetChanged();
                widget.overflowAdapter.notifyDataSetChanged();
            });
        }).start();
    }
}
