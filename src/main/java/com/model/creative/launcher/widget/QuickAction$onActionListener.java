package com.model.creative.launcher.widget;

import android.view.View;

/** Told which action of a QuickAction popup was tapped, with the object the popup was shown for. */
public interface QuickAction$onActionListener {
    void onActionClick(View view, int actionId, Object dragObject);
}
