/*
 * Inflates its picture and progress bar into itself and exposes them through binding. download
 * streams a URL into a file on the calling thread, which must not be the main thread. Progress
 * goes to the main thread through this view's post. A report is posted only when the whole percent
 * changes, so even a large file produces about 101 posts, not one per buffer.
 */
package com.welrovan.theme.store.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.profileinstaller.ProgressReport;

import com.welrovan.theme.R;
import com.welrovan.theme.store.DownLoadButton;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;

/** A wallpaper's picture on its set screen, over the bar of its download's progress (layout_wp_preview_item). */
public class WallpaperPreviewItemView extends FrameLayout {
    public final Binding binding;

    public static final class Binding {
        public final ImageView image;
        public final ProgressBar progressBar;

        Binding(ImageView image, ProgressBar progressBar) {
            this.image = image;
            this.progressBar = progressBar;
        }
    }

    public WallpaperPreviewItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // attachToRoot is true, so the layout's views become children of this FrameLayout and
        // findViewById can find them.
        LayoutInflater.from(context).inflate(R.layout.layout_wp_preview_item, this, true);
        binding = new Binding(findViewById(R.id.wallpaper_image), findViewById(R.id.progress_bar));
    }

    /** Saves url to file; each percent done shows on button and this view's bar, on the main thread. */
    public void download(String url, File file, DownLoadButton button) throws IOException {
        URLConnection connection = new URL(url).openConnection();
        // The length is -1 when the server sends no length. Percent then stays 0 for the whole
        // download.
        long length = connection.getContentLengthLong();
        // Both streams close when the method exits. Any I/O exception then propagates to the
        // caller.
        try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            long done = 0;
            // Starting at -1 makes the first chunk always post, even at 0 percent.
            int shown = -1;
            for (int count; (count = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, count);
                done += count;
                // The multiplication uses long, so large files don't overflow; for example, 4096
                // of 8192 bytes gives 50.
                int percent = length > 0 ? (int) (done * 100 / length) : 0;
                if (percent != shown) {
                    shown = percent;
                    post(new ProgressReport(button, percent, this, 1));
                }
            }
        }
    }
}
