package purchase;

import android.content.Context;
import android.os.Environment;
import android.widget.Toast;

/** Checks before the store's downloads and purchases. */
public final class PurchaseDialogFactory {
    private PurchaseDialogFactory() {
    }

    /** A short message to the user. */
    public static void showToast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    /** Whether the shared storage that themes are downloaded to can be written. */
    public static boolean isAvailable() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }
}
