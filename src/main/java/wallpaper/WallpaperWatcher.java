/*
 * Registers itself for the system's wallpaper-changed broadcast as soon as it is built. On each
 * broadcast it posts a TaskRunner, made with this watcher and the number 6, to a handler bound to
 * the main looper; the public listeners and wallpaperManager fields are left for that runner and
 * for callers.
 */
package wallpaper;

import android.app.WallpaperManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;

import app.task.TaskRunner;

/** Watches the wallpaper: on each change its listeners are told on the main thread. */
public final class WallpaperWatcher extends BroadcastReceiver {
    public final ArrayList<WallpaperChangeListener> listeners = new ArrayList<>();
    public final WallpaperManager wallpaperManager;
    final Handler handler = new Handler(Looper.getMainLooper());

    public WallpaperWatcher(Context context) {
        wallpaperManager = WallpaperManager.getInstance(context);
        // Registration goes through the application context, so it does not end with an activity's
        // life; each new watcher adds one more receiver.
        context.getApplicationContext().registerReceiver(this, new IntentFilter(Intent.ACTION_WALLPAPER_CHANGED));
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        handler.post(new TaskRunner(this, 6));
    }
}
