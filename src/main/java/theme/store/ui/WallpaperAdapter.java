/*
 * Shows wallpaper thumbnails in a grid of fixed-height cells, sized from the screen width and a
 * column count taken from resources. Each bind first looks for the bitmap in an in-memory LRU
 * cache keyed by url. Failing that, it decodes the local file on the spot, or else starts a
 * WallpaperLoadTask for the url, kept as the image view's tag so that a recycled view can cancel
 * it. Clicks go to a ClickHandler built with the bean, and release frees every bean and empties
 * the list.
 */
package theme.store.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import bean.WallpaperBean;
import com.welrovan.theme.R;
import common.FavoriteHelper;
import common.FileUtil2;
import metrics.ScreenMetrics;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 壁纸列表Adapter。
 */

public final class WallpaperAdapter extends BaseAdapter {
    public final Context context;
    public List items;
    public LayoutInflater inflater;
    public final int itemHeight;
    private final int itemWidth;

    /**
     * Decoded bitmaps keyed by wallpaper url. The least recently used ones are dropped once they
     * take more than an eighth of the heap.
     */
    public final HashMap bitmapCache;

    public WallpaperAdapter(Context context, List items) {
        this.context = context;
        // accessOrder true makes each get move its entry to the end, so the eldest entry is the
        // least recently used. After each put, the sizes of all bitmaps, the new one included, are
        // summed. LinkedHashMap removes at most one entry per put, so the total may stay above the
        // limit for a while. A bitmap over the limit put into an empty cache is dropped at once.
        bitmapCache = new LinkedHashMap(16, 0.75f, true) {
            @Override
            protected boolean removeEldestEntry(Map.Entry eldest) {
                long bytes = 0;
                for (Object bitmap : values()) {
                    bytes += ((Bitmap) bitmap).getByteCount();
                }
                return bytes > Runtime.getRuntime().maxMemory() / 8;
            }
        };
        this.items = items;

        int columns = context.getResources().getInteger(R.integer.wallpaper_colums);

        // Leaves 10 dp around and between the columns: a 1080 px screen at density 3 with 3
        // columns gives (1080 - 4 * 30) / 3 = 320 px wide and 256 px (0.8 of that) high.
        itemWidth = (int) ((ScreenMetrics.screenWidth - (columns + 1) * 10 * ScreenMetrics.density) / columns);
        itemHeight = (int) (itemWidth * 0.8f);

        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public void release() {
        inflater = null;
        for (Iterator iterator = items.iterator(); iterator.hasNext();) {
            WallpaperBean b = (WallpaperBean) iterator.next();
            b.release();
        }
        items.clear();
        items = null;
    }

    public int getCount() {
        if(items!=null)
            return items.size();
        return 0;
    }

    public Object getItem(int position) {
        return (WallpaperBean) items.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        if (view == null) {
            view = inflater.inflate(R.layout.wallpaper_item2, parent, false);
            // Height is set only on newly inflated views; recycled ones already carry it.
            view.getLayoutParams().height = itemHeight;
        }
        WallpaperBean wp = (WallpaperBean) items.get(position);
        final ImageView imageView = view.findViewById(R.id.wallpaper_thumb);
        
        try {
            Bitmap bitmap = (Bitmap) bitmapCache.get(wp.url);
            if (bitmap == null) {// not cached
                // A task started earlier for this recycled view is cancelled and its view
                // reference is cleared.
                WallpaperLoadTask oldWorkTask = (WallpaperLoadTask) imageView.getTag();
                if (oldWorkTask != null) {
                    oldWorkTask.cancel(true);// cancel old one
                    oldWorkTask.imageViewRef = null;
                    imageView.setImageResource(R.drawable.imagebag);
                }
                
                // A local file, when present, is decoded synchronously during getView, before any
                // download is considered.
                if (FavoriteHelper.exists(wp.path)) {
                    loadLocalBitmap(imageView, wp, position);
                } else {// show bitmap from task
                	if (wp.url != null) {
                		imageView.setImageResource(R.drawable.imagebag);
                        // The task holds only a weak reference to the view, and the view keeps the
                        // task as its tag for the cancel above.
                        WallpaperLoadTask loadTask = new WallpaperLoadTask(this);
                        loadTask.imageViewRef = new WeakReference(imageView);
                        loadTask.execute(wp.url);// url
                        imageView.setTag(loadTask);
                    } else {
                        imageView.setImageDrawable(null);
                        imageView.setBackgroundResource(R.drawable.imagebag);
                    }
                }
            } else {// taken from cache
                // A task still loading another wallpaper into this recycled view must not show it.
                imageView.setTag(null);
                imageView.setImageBitmap(bitmap);
            }
        } catch (OutOfMemoryError e) {
            System.gc();
            imageView.setBackgroundResource(R.drawable.imagebag);
        } catch (Exception e) {
            imageView.setBackgroundResource(R.drawable.imagebag);
        }
        view.setTag(wp);
        view.setOnClickListener(new app.frame.ClickHandler(this, wp, 3));
        return view;
    }

    /**
     * Caches under the url of the item at position, not under the file path, decoded toward the
     * cell's size. A file that fails to decode is deleted, and errors from the delete are ignored.
     */
    public final void loadLocalBitmap(final ImageView imageView, WallpaperBean wp, int position) {
        try {
            String path = wp.path;
            // The key comes from items at position, which must be wp's own index for the url and
            // the path to belong to the same wallpaper.
            String key = ((WallpaperBean) items.get(position)).url;
            HashMap cache = bitmapCache;
            Bitmap bitmap = (Bitmap) cache.get(key);
            if (bitmap == null) {
                // A bitmap decoded from the file is cached too, so the next bind for this url
                // takes the cache branch in getView.
                bitmap = FileUtil2.decodeSampledBitmap(itemWidth, itemHeight, path);
                if (bitmap != null) {
                    cache.put(key, bitmap);
                } else {
                    try {
                        File temp = new File(path);
                        temp.delete();// failed
                    } catch (Exception e) {
                    }
                }
            }
            if (bitmap == null) {
                imageView.setImageResource(R.drawable.imagebag);
            } else {
                imageView.setImageBitmap(bitmap);
            }
        } catch (OutOfMemoryError error) {
            System.gc();
            imageView.setBackgroundResource(R.drawable.imagebag);
        }
    }
}
