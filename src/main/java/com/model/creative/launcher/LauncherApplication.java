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
    }

    public static Context getContext() {
        return sContext;
    }
}
