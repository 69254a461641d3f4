/*
 * Runs the wallpaper write off the main thread. The result is true or false, but the dialog is
 * closed either way.
 */
package theme.store.ui;

import android.app.WallpaperManager;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;

import com.welrovan.theme.store.ThemeDownloadActivity;

/** Sets an applied theme's wallpaper file as the home screen's wallpaper, then closes the progress dialog. */
public class ThemeWallpaperTask extends AsyncTask<String, Void, Boolean> {
    private final ThemeDownloadActivity activity;

    public ThemeWallpaperTask(ThemeDownloadActivity activity) {
        this.activity = activity;
    }

    @Override
    protected Boolean doInBackground(String... paths) {
        try {
            // Only paths[0] is used. Any exception is printed and turns into false.
            WallpaperManager.getInstance(activity).setBitmap(BitmapFactory.decodeFile(paths[0]));
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    @Override
    protected void onPostExecute(Boolean done) {
        // The dialog may be null here, and the result plays no part.
        if (activity.progressDialog != null) {
            activity.progressDialog.dismiss();
        }
    }
}
