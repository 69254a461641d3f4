package com.facebook.ads.internal.api;

import android.content.res.Configuration;

/** Stand-in for the Facebook Audience Network's ad view parent: hears the view's configuration changes. */
public interface AdViewParentApi {
    void onConfigurationChanged(Configuration configuration);
}
