/*
 * Tracks the Wi-Fi radio for any number of listeners, sharing one instance per application
 * context. The object is itself the broadcast receiver. The first addListener registers it for
 * Wi-Fi state broadcasts, and the removal that empties the list unregisters it. So onReceive runs
 * only while someone listens, and it passes each listener the state read from WifiManager.
 */
package com.model.creative.launcher.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;

import java.util.concurrent.CopyOnWriteArrayList;

/** The Wi-Fi radio's state, handed to listeners while any listens; tap() switches it. */
public final class WifiObserved extends BroadcastReceiver {
    public interface WifiObserver {
        default void onWifiStateChange(int state) {
        }
    }

    static WifiObserved sInstance;
    final Context context;
    final WifiManager wifiManager;
    /**
     * Copy-on-write, so onReceive iterates a snapshot and a listener may add or remove listeners
     * inside its callback.
     */
    final CopyOnWriteArrayList<WifiObserver> listeners = new CopyOnWriteArrayList<>();

    WifiObserved(Context context) {
        this.context = context.getApplicationContext();
        wifiManager = (WifiManager) this.context.getSystemService(Context.WIFI_SERVICE);
    }

    public static synchronized WifiObserved getWifiObserved(Context context) {
        // The instance is rebuilt when the caller's application context differs from the one it
        // holds.
        if (sInstance == null || sInstance.context != context.getApplicationContext()) sInstance = new WifiObserved(context);
        return sInstance;
    }

    /** One of WifiManager's WIFI_STATE_* values. */
    public int getWifiStatus() {
        return wifiManager.getWifiState();
    }

    /**
     * Switches Wi-Fi. Apps may switch it themselves only before Android 10; from then on the
     * system's Wi-Fi panel opens for the user to do it.
     */
    public void tap() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            context.startActivity(new Intent(Settings.Panel.ACTION_WIFI).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        } else {
            // Enabled gives false and turns Wi-Fi off. Disabled, enabling, disabling or unknown
            // give true and ask to turn it on.
            wifiManager.setWifiEnabled(getWifiStatus() != WifiManager.WIFI_STATE_ENABLED);
        }
    }

    public void addListener(WifiObserver listener) {
        // Checked before adding, while the list may still be empty, so only the first listener
        // registers the receiver.
        if (listeners.isEmpty()) context.registerReceiver(this, new IntentFilter(WifiManager.WIFI_STATE_CHANGED_ACTION));
        if (!listeners.contains(listener)) listeners.add(listener);
    }

    public void removeListener(WifiObserver listener) {
        listeners.remove(listener);
        if (listeners.isEmpty()) context.unregisterReceiver(this);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        for (WifiObserver l : listeners) l.onWifiStateChange(getWifiStatus());
    }
}
