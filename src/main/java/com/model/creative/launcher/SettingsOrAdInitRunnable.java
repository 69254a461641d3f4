/*
 * Deferred job that either opens the system settings from a hotseat long click or sets up
 * IronSource interstitial ads on the launcher. Ad setup needs AppUtil.isPrimeAdRemove to return
 * true, IronSourceManager.initialized to be false and the app key to be non-empty. It then
 * registers the shared manager as the interstitial, offerwall and rewarded-video listener before
 * calling init.
 */
package com.model.creative.launcher;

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
        switch (this.kind) {
            case 0:
                // The launcher held by the long-click listener is the context used to open the
                // system settings.
                UIUtil.startSystemSettings(((HotseatLongClickListener) listener).launcher);
                return;
            default:
                Launcher launcher = (Launcher) listener;
                if (AppUtil.isPrimeAdRemove(launcher)) {
                    // Falls back to the stored bidding key when no app key is built in
                    String appKey = "YOUR_IRONSOURCE_APP_KEY";
                    if (TextUtils.isEmpty("YOUR_IRONSOURCE_APP_KEY")) {
                        appKey = launcher.getSharedPreferences("damixgg_pref", 0).getString("bidding_app_key", "");
                    }
                    IronSourceManager manager = IronSourceManager.getInstance();
                    // Only the interstitial unit is requested, and adUnits[0] is the unit passed
                    // to AdUnitTracker.
                    IronSource.AD_UNIT[] adUnits = {
                            IronSource.AD_UNIT.INTERSTITIAL
                    };
                    if (!IronSourceManager.initialized) {
                        if (!TextUtils.isEmpty(appKey)) {
                            // All three listeners point at the same manager object and are set
                            // before init is called.
                            IronSource.setLevelPlayInterstitialListener(manager);
                            IronSource.setOfferwallListener(manager);
                            IronSource.setLevelPlayRewardedVideoListener(manager);
                            // Exceptions from init or from tracking are caught and dropped, so a
                            // failed setup does not stop the launcher.
                            try {
                                IronSource.init(launcher, appKey, new IronSourceInitListener(), adUnits);
                                AdUnitTracker.track(adUnits[0]);
                            } catch (Exception e) {
                            }
                        }
                    }
                }
                return;
        }
    }
}
