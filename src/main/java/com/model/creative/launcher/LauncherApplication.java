package com.model.creative.launcher;

import android.app.Application;
import android.content.Context;

/** The launcher's process: keeps the application context for the helpers that ask for it. */
public class LauncherApplication extends Application {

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
}
