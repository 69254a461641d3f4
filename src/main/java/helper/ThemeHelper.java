package helper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.model.creative.launcher.R;
import com.welrovan.theme.store.ThemeSearchMainActivity;

/** The store's shared calls: its search page and its dialogs' style. */
public final class ThemeHelper {
    private ThemeHelper() {
    }

    /** Opens the store's search page for one kind of content ("theme" or "wallpaper"). */
    public static void startSearch(Activity activity, String type) {
        activity.startActivity(new Intent(activity, ThemeSearchMainActivity.class).putExtra("search_type", type));
    }

    /** The style of the store's material dialogs. */
    public static int getDialogTheme(Context context) {
        return R.style.LauncherAlertDialog;
    }
}
