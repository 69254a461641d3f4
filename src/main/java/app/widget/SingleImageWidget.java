/*
 * Builds a photo widget for one widget id that shows a single picked image, stored as a uri string
 * in the launcher's shared preferences. The constructor parses that string into imageUri and
 * imagePath and calls refreshImage, which runs again on each attach. refreshImage decodes from the
 * uri first and falls back to the file path; when a bitmap is shown, the container's gradient is
 * cleared and it is marked transparent. copyUriToCache copies the content behind a uri into a
 * cache file, and viewImage lets the user choose among the apps that handle a view intent.
 */
package app.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.welrovan.theme.store.util.RoundRectImageView;
import com.ixlevia.widget.ClickActionDispatcher;
import com.model.creative.launcher.R;
import com.model.creative.launcher.Utilities;
import common.FileUtil2;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Date;

import app.picker.SelectableAdapter;
import gallery.GalleryItem;

public final class SingleImageWidget extends BaseClockWidget {
    public View placeholderView;
    public RoundRectImageView imageView;
    public int imageSize;

    /**
     * Id appended to the preference key that holds this widget's image uri.
     */
    public final long widgetId;
    /**
     * Holds the raw stored string at first, then the uri's path once parsing succeeds.
     */
    public String imagePath;
    public Uri imageUri;

    public SingleImageWidget(Context context, long widgetId) {
        super(context);
        this.widgetId = widgetId;

        // When nothing is stored, imageUri stays null and imagePath stays empty, so refreshImage
        // sets no bitmap.
        String uri = launcher.getSharedPrefs().getString("pref_gallery_content_uri_" + widgetId, "");
        imagePath = uri;
        try {
            if (!TextUtils.isEmpty(uri)) {
                imageUri = Uri.parse(uri);
                if (imageUri != null) {
                    imagePath = imageUri.getPath();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        refreshImage();
    }

    /**
     * Copies the content behind uri into a new .png file in the app's external cache directory,
     * named after the current time in milliseconds, and returns its absolute path. Bytes are
     * copied unchanged, whatever their format, in 4096-byte chunks until read returns no more
     * data. Both streams are closed by try-with-resources. A FileNotFoundException or IOException
     * prints its stack trace and leaves the result null, and an OutOfMemoryError also returns
     * null.
     */
    public static String copyUriToCache(final Context context, final Uri uri) {
        String filePath = null;
        try {
            String fileName = new Date().getTime() + ".png";
            File saveFile = new File(context.getExternalCacheDir(), fileName);
            if (!saveFile.exists()) {
                saveFile.createNewFile();
            }
            try (OutputStream os = new FileOutputStream(saveFile);
                 InputStream is = context.getContentResolver().openInputStream(uri)) {
                byte[] buffer = new byte[4096];
                int len;
                while ((len = is.read(buffer)) > 0) {
                    os.write(buffer, 0, len);
                }
                os.flush();
            }
            filePath = saveFile.getAbsolutePath();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (OutOfMemoryError error) {
            return null;
        }
        return filePath;
    }

    @Override
    public final String getTitle() {
        return getResources().getString(R.string.app_gallery);
    }

    @Override
    public final void initViews() {
        super.initViews();

        LayoutInflater inflater = LayoutInflater.from(this.launcher);
        inflater.inflate(R.layout.widget_single_image_view, this.widgetContainer, true);

        this.widgetContainer.gradientStartColor = 0x99EEEEEE;
        this.widgetContainer.gradientEndColor = 0x99EEEEEE;

        placeholderView = widgetContainer.findViewById(R.id.placeholder_view);
        imageView = this.widgetContainer.findViewById(R.id.image_view);
        imageView.radiusX = imageView.radiusY = 40;
        imageView.cornerEnabled = true;
        TextView titleView = this.widgetContainer.findViewById(R.id.title_tv);
        TextView subtitleView = this.widgetContainer.findViewById(R.id.subtitle_tv);

        // Images are decoded at half the screen width on each side; for example, 1080 px gives 540
        // by 540.
        imageSize = getResources().getDisplayMetrics().widthPixels / 2;
        imageView.setOnClickListener(new ClickActionDispatcher(this, 8));
    }

    @Override
    public final void refreshImage() {
        Bitmap bitmap;
        if (null != imageUri) {
            bitmap = FileUtil2.decodeBitmapFromUri(getContext(), imageUri, imageSize, imageSize);
            if (null != bitmap) {
                this.imageView.setImageBitmap(bitmap);

                // A shown photo replaces the light gradient set in initViews with none, and the
                // container is marked transparent.
                this.widgetContainer.gradientStartColor = 0;
                this.widgetContainer.gradientEndColor = 0;
                widgetContainer.isTransparent = true;
                return;
            }
        }
        if (!TextUtils.isEmpty(imagePath) && new File(imagePath).exists()) {
            // On Android 10 the file path is read through a content uri
            if (Build.VERSION.SDK_INT == Build.VERSION_CODES.Q) {
                // If no content uri can be found for the path, bitmap stays null.
                Uri contentUri = Utilities.getUriFromFilePath(getContext(), imagePath);
                if (contentUri != null) {
                    bitmap = FileUtil2.decodeBitmapFromUri(getContext(), contentUri, imageSize, imageSize);
                } else {
                    bitmap = null;
                }
            } else {
                bitmap = FileUtil2.decodeSampledBitmap(imageSize, imageSize, imagePath);
            }
            // Unlike the uri branch, this branch always passes its result to the image view. A
            // failed decode therefore clears the previous picture and leaves the gradient as it
            // was.
            this.imageView.setImageBitmap(bitmap);
            if (bitmap == null) {
                return;
            }

            this.widgetContainer.gradientStartColor = 0;
            this.widgetContainer.gradientEndColor = 0;
            widgetContainer.isTransparent = true;
        }
    }

    /**
     * Shows the picture in a gallery app: where several apps show pictures, the user picks one from their list, on which
     * the one picked last (AppUtils.getSelectedValue) is checked; the pick is kept.
     */
    public void viewImage(Intent intent) {
        PackageManager pm = getContext().getPackageManager();
        ArrayList<GalleryItem> apps = new ArrayList<>();
        for (ResolveInfo app : pm.queryIntentActivities(intent, 0)) {
            apps.add(new GalleryItem(app.loadIcon(pm), app.loadLabel(pm), app.activityInfo.packageName));
        }
        // With zero or one matching app the intent is started directly, and no list is shown.
        if (apps.size() < 2) {
            launcher.startActivity(intent);
            return;
        }
        new AlertDialog.Builder(launcher).setTitle(R.string.app_gallery).setAdapter(new SelectableAdapter(launcher, apps, true), (dialog, which) -> {
            // The chosen package is saved under pref_gallery_app before the intent is limited to
            // it and started. setPackage changes the caller's intent object as well.
            PreferenceManager.getDefaultSharedPreferences(launcher).edit().putString("pref_gallery_app", apps.get(which).key).apply();
            launcher.startActivity(intent.setPackage(apps.get(which).key));
        }).show();
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        refreshImage();
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    @Override
    public final void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // imageView is null until initViews runs, hence the check.
        if (null != imageView) {
            imageView.layoutChanged = true;
        }
    }
}
