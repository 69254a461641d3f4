package com.model.creative.launcher;

import android.os.Handler;
import android.os.Looper;

/** A one-shot timer on the main thread; setting it again moves it. */
public class Alarm implements Runnable {

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private OnAlarmListener mListener;
    private boolean mPending;

    public void setOnAlarmListener(OnAlarmListener listener) {
        mListener = listener;
    }

    public void setAlarm(long millis) {
        mHandler.removeCallbacks(this);
        mPending = true;
        mHandler.postDelayed(this, millis);
    }

    public void cancelAlarm() {
        mHandler.removeCallbacks(this);
        mPending = false;
    }

    public boolean alarmPending() {
        return mPending;
    }

    @Override
    public void run() {
        mPending = false;
        if (mListener != null) {
            mListener.onAlarm();
        }
    }
}
