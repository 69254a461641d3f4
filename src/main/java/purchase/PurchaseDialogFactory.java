package purchase;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.view.WindowManager;
import android.widget.Toast;

import java.lang.reflect.Field;

import com.model.creative.launcher.ABCPrimeFeaturesPrefActivity;
import com.model.creative.launcher.R;

import bean.ThemeBean;
import bean.WallpaperBean;
import android.content.Context;

/** Checks before the store's downloads and purchases. */
public final class PurchaseDialogFactory {
    private PurchaseDialogFactory() {
    }

    /** The search page's top sites, one "title|address" a line; lines without both parts are skipped. */
    public static java.util.ArrayList<website.WebsiteItem> parseTopSites(String text) {
        java.util.ArrayList<website.WebsiteItem> sites = new java.util.ArrayList<>();
        for (String line : text.split("\n")) {
            String[] site = line.trim().split("\\|", 2);
            if (site.length == 2 && !site[0].isEmpty() && !site[1].isEmpty()) {
                sites.add(new website.WebsiteItem(site[0], site[1]));
            }
        }
        return sites;
    }

    /** A short message to the user. */
    public static void showToast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    /** Whether the shared storage that themes are downloaded to can be written. */
    public static boolean isAvailable() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    /** Without the Play Store nothing can be bought: the dialog says so and offers the store's web page. */
    public static AlertDialog create(Activity activity) {
        return new AlertDialog.Builder(activity).setMessage(R.string.prime_needs_play_store)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> com.model.creative.launcher.LauncherSetting.rate(activity))
                .setNegativeButton(android.R.string.cancel, null).create();
    }

    /** Offers the prime version, which a prime wallpaper needs. */
    public static void show(Activity activity, WallpaperBean bean) {
        new AlertDialog.Builder(activity).setTitle(bean.name).setMessage(R.string.wallpaper_prime_only)
                .setPositiveButton(R.string.get_prime, (dialog, which) -> ABCPrimeFeaturesPrefActivity.startActivity(activity))
                .setNegativeButton(android.R.string.cancel, null).show();
    }

    /** A theme of the feed: a prime theme needs the prime version, which is offered; any other opens its detail page to get it. */
    public static void show(Context context, ThemeBean bean) {
        if (bean.isPrime && !com.welrovan.theme.store.KKStoreTabHostActivity.isPrimeUser(context)) {
            new AlertDialog.Builder(context).setTitle(bean.name).setMessage(R.string.theme_prime_only)
                    .setPositiveButton(R.string.get_prime, (dialog, which) -> ABCPrimeFeaturesPrefActivity.startActivity(context))
                    .setNegativeButton(android.R.string.cancel, null).show();
        } else {
            context.startActivity(new android.content.Intent(context, com.welrovan.theme.store.ThemeDetailActivity.class).putExtra("theme_data", bean));
        }
    }

    /** The search page's hot words, one a line; blank lines are skipped. */
    public static java.util.ArrayList<String> parseHotWords(String text) {
        java.util.ArrayList<String> words = new java.util.ArrayList<>();
        for (String line : text.split("\n")) {
            if (!line.trim().isEmpty()) {
                words.add(line.trim());
            }
        }
        return words;
    }

    /**
     * Android 7.1 (API 24/25) throws BadTokenException when a toast's window is gone before it
     * shows; this makes that toast's handler drop the error instead of crashing.
     */
    public static void fixToast(Toast toast) {
        try {
            Field tnField = Toast.class.getDeclaredField("mTN");
            tnField.setAccessible(true);
            Object tn = tnField.get(toast);
            Field handlerField = tn.getClass().getDeclaredField("mHandler");
            handlerField.setAccessible(true);
            Handler handler = (Handler) handlerField.get(tn);
            handlerField.set(tn, new Handler(handler.getLooper()) {
                @Override
                public void dispatchMessage(Message msg) {
                    try {
                        handler.dispatchMessage(msg);
                    } catch (WindowManager.BadTokenException ignored) {
                    }
                }
            });
        } catch (Exception ignored) {
        }
    }
}
