package purchase;

import android.os.Environment;

/** Checks before the store's downloads and purchases. */
public final class PurchaseDialogFactory {
    private PurchaseDialogFactory() {
    }

    /** The search page's top sites, one "title|address" a line; lines without both parts are skipped. */
    public static java.util.ArrayList<String[]> parseTopSites(String text) {
        java.util.ArrayList<String[]> sites = new java.util.ArrayList<>();
        for (String line : text.split("\n")) {
            String[] site = line.trim().split("\\|", 2);
            if (site.length == 2 && !site[0].isEmpty() && !site[1].isEmpty()) {
                sites.add(site);
            }
        }
        return sites;
    }

    /** Whether the shared storage that themes are downloaded to can be written. */
    public static boolean isAvailable() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }
}
