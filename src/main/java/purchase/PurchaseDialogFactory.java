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
}
