package com.model.creative.launcher;

import android.app.ActivityManager;
import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

/** A bound service that reads the device's memory use for the memory widget (WeightWatcher). */
public class MemoryTracker extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return new MemoryTrackerInterface(this);
    }

    /** Memory in use and in total, in bytes. */
    public long[] getMemory() {
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        ((ActivityManager) getSystemService(ACTIVITY_SERVICE)).getMemoryInfo(info);
        return new long[]{info.totalMem - info.availMem, info.totalMem};
    }

    /** The binder of MemoryTracker: hands its client the tracker. */
    public static class MemoryTrackerInterface extends Binder {
        public final MemoryTracker tracker;

        public MemoryTrackerInterface(MemoryTracker tracker) {
            this.tracker = tracker;
        }
    }
}
