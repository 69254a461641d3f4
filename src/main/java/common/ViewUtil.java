package common;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;

/** Starts screens from any context. */
public final class ViewUtil {
    private ViewUtil() {
    }

    /** Starts the activity of intent in its own task; false when no app can show it. */
    public static boolean launchActivity(Context context, Intent intent) {
        try {
            context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            return true;
        } catch (ActivityNotFoundException e) {
            return false;
        }
    }
}
