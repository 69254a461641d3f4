package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

/** Stand-in for the umeng analytics SDK (not served): nothing is sent; events and reports go to the log. */
public class MobclickAgent {

    /** Called before the app kills its own process: the real SDK saves its session here. */
    public static void onKillProcess(Context context) {
    }

    public static void reportError(Context context, String error) {
        Log.w("MobclickAgent", error);
    }

    public static void onEvent(Context context, String event) {
        Log.d("MobclickAgent", event);
    }

    public static void onEvent(Context context, String event, String label) {
        Log.d("MobclickAgent", event + ": " + label);
    }
}
