/*
 * Keeps one shared instance for each application context. The constructor reads the sticky
 * ACTION_BATTERY_CHANGED intent without registering a receiver, so getBatteryLevel has a value
 * before anyone listens. The first addListener registers this receiver, and removing the last
 * listener unregisters it. Each broadcast updates level and scale and hands every listener the new
 * percentage.
 */
package com.model.creative.launcher.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;

import java.util.concurrent.CopyOnWriteArrayList;

/** The battery level, kept from the sticky battery broadcast and handed to listeners while any listens. */
public final class BatteryObserved extends BroadcastReceiver {
    public interface BatteryObserver {
        void onBatteryChange(int level, int total);
    }

    static BatteryObserved sInstance;
    final Context context;
    final CopyOnWriteArrayList<BatteryObserver> listeners = new CopyOnWriteArrayList<>();
    /**
     * -1 means no reading yet, so getBatteryLevel returns -1.
     */
    int level = -1;
    int scale = 100;

    BatteryObserved(Context context) {
        this.context = context.getApplicationContext();
        read(this.context.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED)));
    }

    public static synchronized BatteryObserved getBatteryObserved(Context context) {
        // A different application context replaces the instance.
        if (sInstance == null || sInstance.context != context.getApplicationContext()) sInstance = new BatteryObserved(context);
        return sInstance;
    }

    void read(Intent intent) {
        if (intent == null) return;
        // A missing extra keeps the previous value.
        level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, level);
        scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, scale);
    }

    /** The charge in percent, or -1 when unknown. */
    public int getBatteryLevel() {
        // Example: level 45 with scale 50 gives 45 * 100 / 50 = 90.
        return level < 0 || scale <= 0 ? -1 : level * 100 / scale;
    }

    public void addListener(BatteryObserver listener) {
        // Checked before adding, so the receiver registers only when the list goes from empty to
        // one listener.
        if (listeners.isEmpty()) read(context.registerReceiver(this, new IntentFilter(Intent.ACTION_BATTERY_CHANGED)));
        if (!listeners.contains(listener)) listeners.add(listener);
    }

    public void removeListener(BatteryObserver listener) {
        listeners.remove(listener);
        if (listeners.isEmpty()) context.unregisterReceiver(this);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        read(intent);
        // The level is already a percentage, so the total passed is 100.
        for (BatteryObserver l : listeners) l.onBatteryChange(getBatteryLevel(), 100);
    }
}
