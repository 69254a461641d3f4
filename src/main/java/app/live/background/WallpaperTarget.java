package app.live.background;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.View;

import animation.AnimatorHolder;

import com.android.billingclient.api.y_2;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.tcg.libgdxwallpaper.MainActivity;

import java.io.FileOutputStream;

/**
 * Gets a downloaded background for the libGDX wallpaper: saves it to path, so the next choice of it needs no
 * download, hides the loading view and has the wallpaper show it.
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
        try (FileOutputStream out = new FileOutputStream(path)) {
            ((BitmapDrawable) resource).getBitmap().compress(Bitmap.CompressFormat.JPEG, 95, out);
        } catch (Exception e) {
            Log.e("WallpaperTarget", "can't save " + path, e);
            return;
        }
        activity.gdxApplication.postRunnable(new y_2(holder, path, 10, false));
    }

    @Override
    public void onLoadFailed(Drawable errorDrawable) {
        ((MainActivity) holder.owner).loadingView.setVisibility(View.GONE);
    }

    @Override
    public void onLoadCleared(Drawable placeholder) {
    }
}
