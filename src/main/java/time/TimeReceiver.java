/*
 * Shares one runtime-registered receiver of tick, time, zone and date broadcasts among all
 * listeners. register adds a listener and registers the receiver on the application context when
 * none is active. unregister removes a listener and unregisters once the list is empty. onReceive
 * hands each broadcast to every listener.
 */
package time;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import java.util.ArrayList;

/**
 * One receiver of the system's time broadcasts for all clock views: registered with the first
 * listener and unregistered with the last.
 */
public final class TimeReceiver extends BroadcastReceiver {
    static final ArrayList<TimeListener> listeners = new ArrayList<>();
    static TimeReceiver receiver;
    static Context registeredContext;

    public static void register(Context context, TimeListener listener) {
        // A listener added twice is kept once, so a single unregister removes it.
        if (listeners.contains(listener)) {
            return;
        }
        listeners.add(listener);
        if (receiver == null) {
            IntentFilter filter = new IntentFilter(Intent.ACTION_TIME_TICK);
            filter.addAction(Intent.ACTION_TIME_CHANGED);
            filter.addAction(Intent.ACTION_TIMEZONE_CHANGED);
            filter.addAction(Intent.ACTION_DATE_CHANGED);
            receiver = new TimeReceiver();
            // The application context is stored so unregister uses the same context the receiver
            // was registered with.
            registeredContext = context.getApplicationContext();
            registeredContext.registerReceiver(receiver, filter);
        }
    }

    public static void unregister(TimeListener listener) {
        listeners.remove(listener);
        if (listeners.isEmpty() && receiver != null) {
            registeredContext.unregisterReceiver(receiver);
            receiver = null;
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        // Iterates a copy so a listener may register or unregister from its callback.
        for (TimeListener listener : new ArrayList<>(listeners)) {
            if (Intent.ACTION_TIME_TICK.equals(action)) {
                listener.onTimeTick();
            } else if (Intent.ACTION_DATE_CHANGED.equals(action)) {
                new app.callback.UiTask(listener, 11).run();
            } else {
                // Both time-set and zone changes arrive here.
                listener.onTimeChange();
            }
        }
    }
}
