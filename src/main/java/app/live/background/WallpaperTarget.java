package app.live.background;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.View;

import animation.AnimatorHolder;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.tcg.libgdxwallpaper.GdxWallpaperService;
import com.tcg.libgdxwallpaper.MainActivity;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Gets a downloaded background for the libGDX wallpaper: saves it to path, so the next choice of it needs no
 * download, hides the loading view and has the wallpaper show it; a failed download keeps the shown one selected.
 */
public final class WallpaperTarget extends CustomTarget<Drawable> {
    public final AnimatorHolder holder;
    public final String path;

    public WallpaperTarget(AnimatorHolder holder, String path) {
        this.holder = holder;
        this.path = path;
    }

    @Override
    public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
        MainActivity activity = (MainActivity) holder.owner;
        activity.loadingView.setVisibility(View.GONE);
        if (save(((BitmapDrawable) resource).getBitmap(), path)) {
            activity.gdxApplication.postRunnable(new WallpaperTask(holder, path, 10, false));
        }
    }

    /** Writes picture to path as a JPEG, making its folder if missing; false when it can't be written. */
    public static boolean save(Bitmap picture, String path) {
        new File(path).getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(path)) {
            picture.compress(Bitmap.CompressFormat.JPEG, 95, out);
            return true;
        } catch (Exception e) {
            Log.e("WallpaperTarget", "can't save " + path, e);
            return false;
        }
    }

    /** The picture can't be had: the selection goes back to the background the wallpaper shows. */
    @Override
    public void onLoadFailed(Drawable errorDrawable) {
        MainActivity activity = (MainActivity) holder.owner;
        activity.loadingView.setVisibility(View.GONE);
        for (int i = 0; i < activity.backgroundItems.size(); i++) {
            String saved = new File(path).getParent() + "/pic_bg" + (i + 1) + ".jpg";
            activity.backgroundItems.get(i).selected = saved.equals(GdxWallpaperService.backgroundPath);
        }
        activity.backgroundAdapter.notifyDataSetChanged();
    }

    @Override
    public void onLoadCleared(Drawable placeholder) {
    }
}
