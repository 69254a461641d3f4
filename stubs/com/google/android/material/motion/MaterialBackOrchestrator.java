package com.google.android.material.motion;

import android.view.View;
import android.window.OnBackInvokedCallback;
import android.window.OnBackInvokedDispatcher;

/**
 * Stand-in for Material's MaterialBackOrchestrator (Material 1.10 and newer; the build pins Material 1.2.1, as
 * newer ones need an androidx.core that Debian's aapt can't link): it hands a view's back handling to the
 * window's back dispatcher.
 */
public class MaterialBackOrchestrator {
    private final View view;
    private final OnBackInvokedCallback callback;

    public MaterialBackOrchestrator(View view, OnBackInvokedCallback callback) {
        this.view = view;
        this.callback = callback;
    }

    /** Back goes to this view before any other handler of the window, once the view is attached. */
    public void startListeningForBackCallbacksWithPriorityOverlay() {
        OnBackInvokedDispatcher dispatcher = view.findOnBackInvokedDispatcher();
        if (dispatcher != null) {
            dispatcher.registerOnBackInvokedCallback(OnBackInvokedDispatcher.PRIORITY_OVERLAY, callback);
        }
    }
}
