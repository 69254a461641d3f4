package com.model.creative.launcher;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.widget.TextView;

/** Shows how much memory is in use, from MemoryTracker, which it binds to while it is on screen. */
public class WeightWatcher extends TextView {
    static final long MB = 1024 * 1024;
    MemoryTracker mMemoryTracker;
    final Launcher$121 mConnection = new Launcher$121(this, 1);

    public WeightWatcher(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    static void setMemoryTracker(WeightWatcher watcher, MemoryTracker tracker) {
        watcher.mMemoryTracker = tracker;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        getContext().bindService(new Intent(getContext(), MemoryTracker.class), mConnection, Context.BIND_AUTO_CREATE);
    }

    @Override
    protected void onDetachedFromWindow() {
        getContext().unbindService(mConnection);
        mMemoryTracker = null;
        super.onDetachedFromWindow();
    }

    /** Shows the memory in use out of the total. */
    void initViews() {
        if (mMemoryTracker == null) {
            return;
        }
        long[] memory = mMemoryTracker.getMemory();
        setText(getContext().getString(R.string.memory_in_use, memory[0] / MB, memory[1] / MB));
    }
}
