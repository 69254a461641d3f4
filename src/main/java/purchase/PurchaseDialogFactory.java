package purchase;

import android.os.Environment;

/** Checks before the store's downloads and purchases. */
public final class PurchaseDialogFactory {
    private PurchaseDialogFactory() {
    }

    /** Whether the shared storage that themes are downloaded to can be written. */
    public static boolean isAvailable() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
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
}
