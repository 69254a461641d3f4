package com.model.creative.launcher;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.preference.PreferenceManager;

import theme.store.ui.PrimeAppInterface;

/** The launcher's process: keeps the application context for the helpers that ask for it. */
public class LauncherApplication extends Application implements PrimeAppInterface {

    private static Context sContext;

    @Override
    public void onCreate() {
        super.onCreate();
        sContext = getApplicationContext();
        new android.os.Handler(getMainLooper()).post(new ApplicationInitRunnable(this));
    }

    public static Context getContext() {
        return sContext;
    }

    /** Start-up work that can wait for the first frame: the launcher's state, with its package listener. */
    static void runDeferredInit(LauncherApplication app) {
        LauncherAppState.getInstance(app);
    }

    /** Before the first purchase offer, the user is asked once to rate the launcher instead. */
    @Override
    public boolean showPrimeRateDialog(Activity activity) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        if (prefs.getBoolean("prime_rate_asked", false)) {
            return false;
        }
        prefs.edit().putBoolean("prime_rate_asked", true).apply();
        Intent market = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName()));
        new AlertDialog.Builder(activity).setMessage(R.string.prime_rate_message)
                .setPositiveButton(R.string.prime_rate_button, (dialog, which) -> activity.startActivity(market))
                .setNegativeButton(android.R.string.cancel, null).show();
        return true;
    }
}
