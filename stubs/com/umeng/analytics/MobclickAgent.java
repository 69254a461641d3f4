/* Stand-in for the umeng analytics SDK (not served): events are only logged. */
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

public class MobclickAgent {
    public static void onEvent(Context context, String event) {
        Log.d("MobclickAgent", event);
    }
}
