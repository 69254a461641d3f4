/*
 * Handles a tap on a background row by making the tapped item the only selected one and rebinding
 * the rows whose flag changed. It then applies the item's picture as wallpaper from a file under
 * the app's external files folder. A cached file goes to a WallpaperTask posted to the activity's
 * gdxApplication. A missing file is fetched by Glide into a WallpaperTarget for that same path
 * while the loading view shows.
 */
package app.live.background;

import android.graphics.BitmapFactory;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import animation.AnimatorHolder;
import util.MathUtils;

import com.tcg.libgdxwallpaper.MainActivity;

import java.io.File;

public final class BackgroundViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    public final MainActivity activity;
    public final AnimatorHolder holder;
    public final ImageView imageView;
    public final ImageView selectedView;

    public BackgroundViewHolder(MainActivity mainActivity, View view, AnimatorHolder animatorHolder) {
        super(view);
        this.activity = mainActivity;
        this.holder = animatorHolder;
        view.setOnClickListener(this);
        this.imageView = view.findViewById(R.id.iv_pb);
        this.selectedView = view.findViewById(R.id.iv_bg);
    }

    @Override
    public final void onClick(View view) {
        AnimatorHolder animatorHolder = this.holder;
        if (animatorHolder != null) {
            MainActivity mainActivity = this.activity;
            ((ItemData) mainActivity.backgroundItems.get(getAdapterPosition())).selected = true;
            // Clears every other item still flagged selected and rebinds it, so afterwards the
            // tapped item is the only selected one. Items already unselected are not rebound.
            for (int i = 0; i < mainActivity.backgroundItems.size(); i++) {
                if (!(i == getAdapterPosition() || !((ItemData) mainActivity.backgroundItems.get(i)).selected)) {
                    ((ItemData) mainActivity.backgroundItems.get(i)).selected = false;
                    mainActivity.backgroundAdapter.notifyItemChanged(i);
                }
            }
            // Rebinds the tapped row so its marker appears.
            mainActivity.backgroundAdapter.notifyItemChanged(getAdapterPosition());
            int adapterPosition = getAdapterPosition();
            // The activity is reached again through the holder's owner, and the folder path and
            // image source come from it.
            MainActivity mainActivity2 = (MainActivity) animatorHolder.owner;
            String folderPath = mainActivity2.getExternalFilesDir(null) + "/liveWallpaper/background/";
            // Each item maps to its own numbered .jpg file; for example, position 0 gives number 1
            // and position 4 gives number 5.
            String picturePath = MathUtils.startBuilder(folderPath, "pic_bg").append(adapterPosition + 1).append(".jpg").toString();
            File file = new File(folderPath);
            // mkdirs also creates missing parent folders, so the file has somewhere to be stored
            // when the folder does not yet exist.
            if (!file.exists()) {
                file.mkdirs();
            }
            new BitmapFactory.Options().inSampleSize = 2;
            // A cached picture is applied directly; otherwise it is downloaded
            boolean exists = false;
            try {
                try {
                    if (new File(picturePath).exists()) {
                        Log.e("rin", "onItemClick: 图片存在");
                        exists = true;
                    } else {
                        Log.e("rin", "onItemClick: 图片不存在");
                    }
                } catch (Exception e) {
                    Log.e("rin", "onItemClick: 报错" + e.toString());
                }
            } catch (Throwable th) {
                mainActivity2.loadingView.setVisibility(View.VISIBLE);
                com.bumptech.glide.Glide.with(mainActivity2).load(((ItemData) mainActivity2.backgroundItems.get(adapterPosition)).image).into(new WallpaperTarget(animatorHolder, picturePath));
                throw th;
            }
            if (exists) {
                // The cached file is applied without a download and the click ends here, so the
                // loading view is not shown.
                mainActivity2.gdxApplication.postRunnable(new WallpaperTask(animatorHolder, picturePath, 10, false));
                return;
            }
            // The remote file is the item's picture, numbered position + 1 as the cache file is.
            mainActivity2.loadingView.setVisibility(View.VISIBLE);
            com.bumptech.glide.Glide.with(mainActivity2).load(((ItemData) mainActivity2.backgroundItems.get(adapterPosition)).image).into(new WallpaperTarget(animatorHolder, picturePath));
        }
    }
}
