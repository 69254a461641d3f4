package com.facebook.ads;

import android.content.Context;
import android.content.res.Configuration;
import android.widget.RelativeLayout;

/** Stand-in for the Facebook Audience Network's banner view. It loads no ad and grants nothing. */
public class AdView extends RelativeLayout {
    public AdView(Context context) {
        super(context);
    }

    /** Runs the view's own configuration change, as its parent api asks. */
    public static void access$001(AdView adView, Configuration configuration) {
        adView.superConfigurationChanged(configuration);
    }

    private void superConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
    }
}
