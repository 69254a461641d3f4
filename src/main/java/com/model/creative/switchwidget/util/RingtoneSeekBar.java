/*
 * Wraps a SeekBar that mirrors the ring stream volume: its range and starting position come from
 * AudioManager's STREAM_RING values when the view is built, and its changes go to a SeekListener
 * (kind 1) that is given this view.
 */
package com.model.creative.switchwidget.util;

import android.content.Context;
import android.media.AudioManager;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.SeekBar;
import android.widget.Toast;

import app.callback.SeekListener;

/**
 * The ringer volume slider of the switch widgets.
 */
public class RingtoneSeekBar extends FrameLayout {
    /** One toast shared by every slider, so repeated moves replace its text. */
    public static Toast toast;
    public final Context context;
    public final AudioManager audioManager;
    public final SeekBar volumeBar;

    public RingtoneSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        volumeBar = new SeekBar(context);
        // The maximum is the device's ring volume step count, so each bar position is one volume
        // step; a maximum of 7 gives positions 0 to 7.
        volumeBar.setMax(audioManager.getStreamMaxVolume(AudioManager.STREAM_RING));
        // The starting position is the ring volume at construction.
        volumeBar.setProgress(audioManager.getStreamVolume(AudioManager.STREAM_RING));
        volumeBar.setOnSeekBarChangeListener(new SeekListener(this, 1));
        addView(volumeBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }
}
