package com.umeng.commonsdk;

import android.content.Context;

/** Stand-in for the umeng SDK's set-up (not served): it starts nothing. */
public class UMConfigure {

    public static void init(Context context, int deviceType, String pushSecret) {
    }
}
