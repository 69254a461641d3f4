package com.model.creative.launcher;

import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.View;

import ads.IronSourceInitListener;
import ads.IronSourceManager;
import com.ironsource.mediationsdk.IronSource;
import com.model.creative.launcher.util.AppUtil;
import com.model.creative.launcher.util.UIUtil;
import tracking.AdUnitTracker;

/**
 * Runs one of two deferred jobs. For kind 0 the listener must be a HotseatLongClickListener; for any other kind
 * it must be the Launcher itself.
 */
public final class SettingsOrAdInitRunnable implements Runnable {

    public final View.OnLongClickListener listener;
    public final int kind;

    public SettingsOrAdInitRunnable(View.OnLongClickListener listener, int kind) {
        this.kind = kind;
        this.listener = listener;
    }

    @Override
    public final void run() {
        View.OnLongClickListener listener_object = this.listener;
        switch (this.kind) {
            case 0:
                UIUtil.startSystemSettings((Launcher) ((HotseatLongClickListener) listener_object).launcher);
                return;
            default:
                BitmapDrawable bitmapdrawable = Launcher.sBackgroundIconBelow;
                Launcher launcher = (Launcher) listener_object;
                // Ad setup happens only when AppUtil.isPrimeAdRemove returns true for this
                // launcher.
                if (AppUtil.isPrimeAdRemove(launcher)) {
                    // Falls back to the stored bidding key when no app key is built in
                    String s = "YOUR_IRONSOURCE_APP_KEY";
                    if (TextUtils.isEmpty("YOUR_IRONSOURCE_APP_KEY")) {
                        s = launcher.getSharedPreferences("damixgg_pref", 0).getString("bidding_app_key", "");
                    }
                    IronSourceManager ironsourcemanager = IronSourceManager.getInstance();
                    IronSource.AD_UNIT ad_unit[] = {
                            IronSource.AD_UNIT.INTERSTITIAL
                    };
                    // Init runs at most once. It is skipped if the manager already reports
                    // initialized, or if no key was found, since the stored key defaults to "".
                    if (!IronSourceManager.initialized) {
                        if (!TextUtils.isEmpty(s)) {
                            // The listeners are registered before init, so callbacks raised during
                            // init already reach the manager.
                            IronSource.setLevelPlayInterstitialListener(ironsourcemanager);
                            IronSource.setOfferwallListener(ironsourcemanager);
                            IronSource.setLevelPlayRewardedVideoListener(ironsourcemanager);
                            // Any exception from init is swallowed. Tracking is inside the same
                            // try, so it is skipped when init throws.
                            try {
                                IronSource.init(launcher, s, new IronSourceInitListener(), ad_unit);
                                AdUnitTracker.track(ad_unit[0]);
                            } catch (Exception e) {
                            }
                        }
                    }
                }
                return;
        }
    }
}
