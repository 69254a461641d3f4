/*
 * Turns the checked interval radio button into a length in milliseconds and commits it at once
 * under interval_times in the wallpaper_wall_prefs file.
 */
package wallpaperwallui;

import android.widget.RadioGroup;

import com.midelor.wallpaperwall.R;
import com.midelor.wallpaperwall.WallpaperWallPreviewActivity;

import prefs.PrefsHelper;

/** Stores the chosen picture interval, in milliseconds, where the preview screen and the wallpaper read it. */
public class IntervalCheckListener implements RadioGroup.OnCheckedChangeListener {

    public final WallpaperWallPreviewActivity activity;

    public IntervalCheckListener(WallpaperWallPreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        long interval;
        if (checkedId == R.id.interval_30_min) {
            // 30 × 60,000 ms = 1,800,000 ms.
            interval = 30 * 60000L;
        } else if (checkedId == R.id.interval_1_hour) {
            interval = 60 * 60000L;
        } else if (checkedId == R.id.interval_12_hour) {
            // 12 × 3,600,000 ms = 43,200,000 ms; the L suffix makes the product a long.
            interval = 12 * 3600000L;
        } else {
            // Any other id, the 10-minute button included, gives 600,000 ms. This also covers -1,
            // which RadioGroup reports when its check is cleared.
            interval = 10 * 60000L;
        }
        // commit writes synchronously, so the value is saved before the method returns.
        PrefsHelper.getInstance(activity).getEditor("wallpaper_wall_prefs").putLong("interval_times", interval).commit();
    }
}
