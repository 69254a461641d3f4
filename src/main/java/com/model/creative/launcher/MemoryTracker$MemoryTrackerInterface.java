package com.model.creative.launcher;

import android.os.Binder;

/** The binder of MemoryTracker: hands its client the tracker. */
public class MemoryTracker$MemoryTrackerInterface extends Binder {
    public final MemoryTracker this$0;

    public MemoryTracker$MemoryTrackerInterface(MemoryTracker tracker) {
        this$0 = tracker;
    }
}
