/*
 * Lists theme packages, and each row shows the first image it can find, in this order: a preview
 * drawable named in this app or inside the installed theme package; a local preview file; a remote
 * imageUrl through Glide; the installed app's icon on a colored circle; and finally a placeholder.
 * Preview bitmaps are cached per package name in previewCache, whose one-slot arrays are shared by
 * resolveThemeBitmap and loadPreview. iconCache and colorCache keep each package's icon and circle
 * color. Tag views and the app tag follow the bean's tagType and showAppTag.
 */
package theme.store.ui;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.AdaptiveIconDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.graphics.drawable.DrawableKt;
import bean.ThemeBean;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.welrovan.theme.R;
import com.welrovan.theme.store.ThemeTabActivity;
import graphics.GlideRoundTransform;
import common.FileUtil2;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public final class ThemePreviewAdapter extends BaseAdapter {
    /**
     * Drawable names tried in this order inside a theme package when its theme_preview1 string
     * names no existing drawable.
     */
    public final static String[] PREVIEW_NAMES = {"theme_preview1", "theme_preview", "preview", "preview1", "themepreview"};
    /**
     * Circle backgrounds for the icon fallback. Picked by position, then fixed per package in
     * colorCache.
     */
    public final Integer[] BACKGROUND_COLORS = {0xff74cdff, 0xffeaf48d, 0xfffec44b, 0xffeaa3ff};

    public Context context;
    public List items;
    public LayoutInflater inflater;
    public final PackageManager packageManager;

    /**
     * Maps a package name to a one-element Bitmap array; an empty slot means nothing has been
     * decoded yet, so decoding is tried again on the next bind.
     */
    public final HashMap previewCache;
    /**
     * Maps a package name to its decoded launcher icon. Only successful lookups are stored, so a
     * package without a usable icon is looked up again on every bind.
     */
    public final HashMap iconCache;
    public final HashMap colorCache;

    public ThemePreviewAdapter(Context context, ArrayList themeList) {
        this.context = context;
        packageManager = context.getPackageManager();
        if (ThemeTabActivity.useAppResources) {
            Resources appRes = this.context.getResources();
        }
        previewCache = new HashMap();
        iconCache = new HashMap();
        colorCache = new HashMap();

        this.items = themeList;
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public int getCount() {
        if (items != null) {
            return items.size();
        }
        return 0;
    }

    public Object getItem(int position) {
        return (ThemeBean) items.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        if (view == null) {
            view = inflater.inflate(R.layout.view_preview_item_new, parent, false);
        }
        ThemeBean itemBean = (ThemeBean) items.get(position);
        TextView nameView = view.findViewById(R.id.plantform_name_new);
        ImageView img = view.findViewById(R.id.plantform_icon_new);
        ImageView app_tag = view.findViewById(R.id.app_tag);
        try {
            // resolveThemeBitmap runs first and may create this package's previewCache slot. If
            // loadPreview later fills that slot from a local file, this call returns the file's
            // bitmap on later binds.
            Bitmap bmp = resolveThemeBitmap(itemBean.packageName);
            if (bmp != null) {
                img.setScaleType(ImageView.ScaleType.FIT_XY);
                img.setImageBitmap(bmp);
            } else if (FileUtil2.fileExists(itemBean.previewPath) && !itemBean.skipLocalPreview) {
                loadPreviewInto(img, itemBean, position);
            } else if (itemBean.imageUrl != null) {
                Glide.with(context).load(itemBean.imageUrl).
                        transform(new GlideRoundTransform(context)).priority(Priority.HIGH).into(img);
            } else {// use icon
                // Icon fallback: reuse the cached bitmap, or else read the launcher icon of the
                // installed package. A package that is not installed throws NameNotFoundException,
                // which is swallowed and leaves tempBmp null.
                Bitmap tempBmp = (Bitmap) iconCache.get(itemBean.packageName);
                if (tempBmp == null && packageManager != null) {
                    try {
                        PackageInfo packageInfo = packageManager.getPackageInfo(itemBean.packageName, 0);
                        final ApplicationInfo ai = packageInfo.applicationInfo;
                        if (ai != null) {
                            Drawable d = ai.loadIcon(packageManager);
                            if (d != null) {
                                // On O and later, adaptive icons contribute their foreground,
                                // drawn at its own size. Any other drawable that is not a
                                // BitmapDrawable throws ClassCastException, which the empty catch
                                // swallows, leaving tempBmp null.
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                    if (d instanceof AdaptiveIconDrawable) {
                                        Drawable fg = ((AdaptiveIconDrawable) d).getForeground();
                                        tempBmp = DrawableKt.toBitmap(fg, fg.getIntrinsicWidth(), fg.getIntrinsicHeight(), null);
                                    } else {
                                        tempBmp = ((BitmapDrawable) d).getBitmap();
                                    }
                                } else {
                                    tempBmp = ((BitmapDrawable) d).getBitmap();
                                }
                            }
                        }
                    } catch (Exception ex) {
                    }
                }
                if (tempBmp != null) {
                    Integer themeColor = (Integer) colorCache.get(itemBean.packageName);
                    if (themeColor == null) {
                        // The color depends on the position where the package is first shown: at
                        // position 6 it is 6 % 4 = 2, so 0xfffec44b, and the package keeps that
                        // color afterwards.
                        themeColor = BACKGROUND_COLORS[position % BACKGROUND_COLORS.length];
                        colorCache.put(itemBean.packageName, themeColor);
                    }
                    // mutate gives this view its own drawable state, so setColor below does not
                    // recolor other views that share circle_view. The cast needs circle_view to be
                    // a shape drawable; otherwise the outer catch shows the placeholder.
                    img.setBackgroundDrawable(this.context.getResources().getDrawable(R.drawable.circle_view).mutate());
                    ((GradientDrawable) img.getBackground()).setColor(themeColor);
                    img.setImageBitmap(tempBmp);
                    // CENTER draws the icon unscaled inside the circle, unlike the FIT_XY used for
                    // previews.
                    img.setScaleType(ImageView.ScaleType.CENTER);
                    iconCache.put(itemBean.packageName, tempBmp);
                } else {
                    img.setImageDrawable(new GlideRoundTransform(context));
                }
            }
        } catch (OutOfMemoryError error) {
            System.gc();
            img.setImageDrawable(new GlideRoundTransform(context));
        } catch (Exception e) {
            img.setImageDrawable(new GlideRoundTransform(context));
        }

        nameView.setText(itemBean.name);
        int ttt = itemBean.tagType;
        View vvv = view.findViewById(R.id.plantform_tag_new);
        View newVIew = view.findViewById(R.id.preview_new_tag);
        // tagType 1 shows the plantform tag and 2 shows the new tag; any other value hides both.
        // Both are set every time because views are recycled.
        switch (ttt) {
            case 1:
                vvv.setVisibility(View.VISIBLE);
                newVIew.setVisibility(View.GONE);
                break;
            case 2:
                vvv.setVisibility(View.GONE);
                newVIew.setVisibility(View.VISIBLE);
                break;
            default:
                vvv.setVisibility(View.GONE);
                newVIew.setVisibility(View.GONE);
                break;
        }
        view.setTag(itemBean.packageName);
        // 添加app_tag
        if (itemBean.showAppTag) {
            app_tag.setVisibility(View.VISIBLE);
            app_tag.setImageResource(R.drawable.pack_tag);
        } else {
            app_tag.setVisibility(View.GONE);
        }
        return view;
    }

    /**
     * 从文件加载预览图位图
     */
    public final Bitmap loadPreview(int position, String themePath) {
        // Keyed by the package of the item at position, the same key resolveThemeBitmap uses, so a
        // bitmap decoded here is also returned by resolveThemeBitmap.
        String key = ((ThemeBean) items.get(position)).packageName;
        HashMap cache = previewCache;
        // get cached bitmap array
        Bitmap[] arr = (Bitmap[]) cache.get(key);
        if (arr == null) {
            arr = new Bitmap[1];
            cache.put(key, arr);
        }
        // Decodes only while the slot is empty, aiming at a 360 x 640 target through FileUtil2. A
        // failed decode leaves the slot empty and deletes the file, ignoring any error from the
        // delete.
        if (arr[0] == null) {
            int width = 360;
            int height = 640;
            arr[0] = FileUtil2.decodeSampledBitmap(width, height, themePath);
            if (arr[0] == null) {// failed to load preview,delete the file
                try {
                    File temp = new File(themePath);
                    temp.delete();// failed
                } catch (Exception e2) {
                }
            }
        }
        return arr[0];
    }

    /**
     * 根据主题包名称获取预览图
     */
    public final Bitmap resolveThemeBitmap(String packageName) {
        Context themeContext = this.context;
        // get cache
        HashMap cache = previewCache;
        Bitmap[] arr = (Bitmap[]) cache.get(packageName);
        if (arr == null) {
            // Without items nothing is cached; this check runs only when the package has no slot
            // yet.
            if (items == null) {
                return null;
            }
            // load bitmap
            try {
                // If the package is not installed, themeContext stays this.context, and only the
                // built-in names below are looked up.
                themeContext = this.context.createPackageContext(packageName, Context.CONTEXT_IGNORE_SECURITY);
            } catch (PackageManager.NameNotFoundException ex) {
            }
            if (themeContext == null) {
                return null;
            }
            // A slot is created for every package that gets this far, installed or not, so later
            // calls skip the package-context lookup.
            arr = new Bitmap[1];
            cache.put(packageName, arr);
        }
        // The decode is tried again on every call while the slot stays empty; no failed lookup is
        // recorded.
        if (arr[0] == null) {// not in cache!
            // width and height
            int width = 360;
            int height = 640;
            // load the preview
            Resources appRes = this.context.getResources();
            int id = 0;
            // Known package names and suffixes map to preview drawables named under this app's
            // package, in this app's resources.
            if (packageName.equals("com.oro.launcher.Native") || packageName.equals("native")) {
                id = appRes.getIdentifier("theme_preview_native", "drawable", this.context.getPackageName());
            } else if (packageName.endsWith(".androidL")) {
                id = appRes.getIdentifier("theme_preview_android_n", "drawable", this.context.getPackageName());
            } else if (packageName.endsWith(".colortheme")) {
                id = appRes.getIdentifier("theme_preview_color", "drawable", this.context.getPackageName());
            } else if (packageName.endsWith(".s8")) {
                id = appRes.getIdentifier("theme_preview_s8", "drawable", this.context.getPackageName());
            } else if (packageName.endsWith(".unity")) {
                id = appRes.getIdentifier("theme_preview_unity", "drawable", this.context.getPackageName());
            } else if (packageName.endsWith(".cube_3d")) {
                id = appRes.getIdentifier("theme_preview_cube", "drawable", this.context.getPackageName());
            } else if (packageName.endsWith(".wallpaper_adapter")) {
                id = appRes.getIdentifier("theme_preview_color", "drawable", this.context.getPackageName());
            } else if (packageName.endsWith(".ios")) {
                id = appRes.getIdentifier("theme_preview_ios", "drawable", this.context.getPackageName());
            } else if (themeContext != this.context) {
                appRes = themeContext.getResources();
                // The first choice is the drawable whose name the theme stores in its string
                // theme_preview1. If the string or that drawable is missing, id ends at 0 and the
                // preset names are tried.
                id = appRes.getIdentifier("theme_preview1", "string", themeContext.getPackageName());
                if (id > 0) {
                    String strName = appRes.getString(id);
                    id = appRes.getIdentifier(strName, "drawable", themeContext.getPackageName());
                }
                // try preset names
                if (id == 0) {
                    for (int i = 0; i < PREVIEW_NAMES.length; i++) {
                        id = appRes.getIdentifier(PREVIEW_NAMES[i], "drawable", themeContext.getPackageName());
                        if (id > 0) {
                            break;
                        }
                    }
                }
            }
            // id stays 0 when no name matched. The decode reads from appRes, which by now holds
            // either this app's resources or the theme package's.
            arr[0] = FileUtil2.decodeSampledResource(appRes, id, width, height);
        }
        return arr[0];
    }

    public final void loadPreviewInto(final ImageView imageView, ThemeBean themeData,
                                 final int position) {
        // Shows the file's bitmap. When the file cannot be decoded, it shows a placeholder and
        // passes the path to FileUtil2.handleInvalidFile. An OutOfMemoryError requests a GC and
        // shows the placeholder.
        try {
            String themePath = themeData.previewPath;
            Bitmap bitmap = loadPreview(position, themePath);
            if (bitmap == null) {
                imageView.setImageDrawable(new GlideRoundTransform(context));
                FileUtil2.handleInvalidFile(themePath);
            } else {
                imageView.setImageDrawable(new BitmapDrawable(bitmap));
            }
        } catch (OutOfMemoryError e) {
            System.gc();
            imageView.setImageDrawable(new GlideRoundTransform(context));
        }
    }

    /**
     * Releases each bean and empties the caller's list. packageManager and the caches stay, and
     * getView must not run afterwards because inflater and items are null.
     */
    public void release() {
        context = null;
        inflater = null;
        for (Iterator iterator = items.iterator(); iterator.hasNext();) {
            ThemeBean b = (ThemeBean) iterator.next();
            b.release();
        }
        items.clear();
        items = null;
    }

}
