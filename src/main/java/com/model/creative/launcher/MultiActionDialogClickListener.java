/*
 * Dialog click listener that bundles four actions picked by kind. Kind 0 confirms for the drawer
 * preferences, kind 1 confirms for the launcher settings, and kind 2 opens the overlay permission
 * settings for EyeProtectionActivity. Any other kind deletes a favourite wallpaper and refreshes
 * the list. target and owner are untyped and cast at click time, so each kind expects its own pair
 * of types.
 */
package com.model.creative.launcher;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import com.welrovan.sidebar.EyeProtectionActivity;
import com.welrovan.theme.store.MineWallpaperView;
import common.FavoriteHelper;
import theme.store.ui.WallpaperPageHolder;
import theme.store.ui.WallpaperPreviewHolder;

public final class MultiActionDialogClickListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final Object target;
    public final Object owner;

    public MultiActionDialogClickListener(int kind, Object target, Object owner) {
        this.kind = kind;
        this.target = target;
        this.owner = owner;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (kind) {
            case 0:
                ABCDrawerPrefActivity.onDrawerDialogConfirm((ABCDrawerPrefActivity) target, (Activity) owner, dialog);
                return;
            case 1:
                LauncherSetting.onActivityDialogConfirm((LauncherSetting) target, (Activity) owner, dialog);
                return;
            case 2:
                EyeProtectionActivity activity = (EyeProtectionActivity) target;
                try {
                    // Opens the system screen for this package's draw-over-other-apps permission.
                    // If it cannot be started, a toast is shown instead of a crash.
                    activity.startActivity(new Intent("android.settings.action.MANAGE_OVERLAY_PERMISSION",
                            Uri.parse("package:" + activity.getPackageName())));
                } catch (Exception e) {
                    Toast.makeText(activity, R.string.open_permission_settings_failed, Toast.LENGTH_LONG).show();
                }
                // owner is a one-element boolean array that the dialog's creator also holds.
                // Element 0 is set to true before the dismiss, so it is already true when any
                // dismiss listener runs.
                boolean[] dismissFlag = (boolean[]) owner;
                dismissFlag[0] = true;
                dialog.dismiss();
                return;
            default:
                WallpaperPreviewHolder previewHolder = (WallpaperPreviewHolder) target;
                // Deletes the chosen favourite in each image extension, plus the png
                // thumbnail, before the list is reloaded.
                FavoriteHelper.deleteFavorite(previewHolder.name + ".jpg");
                FavoriteHelper.deleteFavorite(previewHolder.name + ".png");
                FavoriteHelper.deleteFavorite(previewHolder.name + ".jpeg");
                FavoriteHelper.deleteFavoriteThumb(previewHolder.name + ".png");
                WallpaperPageHolder pageHolder = previewHolder.pageHolder;
                // The favourite list is reloaded after the deletions rather than having the item
                // removed from the list in memory.
                pageHolder.wallpaperView.wallpaperList = FavoriteHelper.loadFavorites();
                MineWallpaperView wallpaperView = pageHolder.wallpaperView;
                // Rebuild the shown list from the reloaded favorites
                wallpaperView.displayList = MineWallpaperView.buildDisplayList(wallpaperView.wallpaperList);
                // The adapter is notified only after both the wallpaper list and the display list
                // have been replaced, so the view redraws from the new display list.
                wallpaperView.adapter.notifyDataSetChanged();
                return;
        }
    }
}
