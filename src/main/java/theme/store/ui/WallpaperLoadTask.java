package theme.store.ui;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.widget.ImageView;

import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.net.URL;

/**
 * Downloads one wallpaper thumbnail for the wallpaper grid, keeps it in the adapter's cache under its
 * url and shows it if its ImageView still waits for this task.
 */
public final class WallpaperLoadTask extends AsyncTask<String, Void, Bitmap> {
    public final WallpaperAdapter adapter;
    public WeakReference<ImageView> imageViewRef;
    String url;

    public WallpaperLoadTask(WallpaperAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    protected Bitmap doInBackground(String... urls) {
        url = urls[0];
        try (InputStream in = new URL(url).openStream()) {
            return BitmapFactory.decodeStream(in);
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    protected void onPostExecute(Bitmap bitmap) {
        if (isCancelled() || bitmap == null) {
            return;
        }
        adapter.bitmapCache.put(url, bitmap);
        ImageView imageView = imageViewRef == null ? null : imageViewRef.get();
        if (imageView != null && imageView.getTag() == this) {
            imageView.setImageBitmap(bitmap);
        }
    }
}
