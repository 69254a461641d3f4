package com.model.creative.launcher;

/** Told when an Alarm goes off. */
public interface OnAlarmListener {
    void onAlarm();
}
