/*
 * Stand-in for the Taboola news SDK's widget unit (an ad service, not served). It serves no content:
 * a fetch reports, after the current message, that no news could be received.
 */
package com.taboola.android;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

import com.taboola.android.listeners.TBLClassicListener;

public class TBLClassicUnit extends FrameLayout {
    public TBLClassicUnit(Context context) {
        super(context);
    }

    public void fetchContent(TBLClassicListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onAdReceiveFail("news service not available"));
    }
}
