/*
 * Links the unlock button to IronSource's rewarded video. A tap shows an ad only when one is
 * available. The reward callback then marks the download activity as unlocked and starts its
 * download.
 */
package theme.store.ui;

import android.app.Application;
import android.view.View;
import android.widget.Toast;

import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.sdk.LevelPlayRewardedVideoListener;
import com.model.creative.launcher.R;
import com.welrovan.theme.store.ThemeDownloadActivity;

import app.prime.PrimeSubscription;

/** The promo dialog's unlock: a watched rewarded video unlocks the prime theme and downloads it. */
public class ThemeAdListener implements View.OnClickListener, LevelPlayRewardedVideoListener {
    private final ThemeDownloadActivity activity;
    private final Application application;
    private final PrimeSubscription subscription;
    private final PromoDialog dialog;

    public ThemeAdListener(ThemeDownloadActivity activity, Application application, PrimeSubscription subscription, PromoDialog dialog) {
        this.activity = activity;
        this.application = application;
        this.subscription = subscription;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (IronSource.isRewardedVideoAvailable()) {
            // The listener is set just before showing, so this video's reward reaches this
            // instance and its activity.
            IronSource.setLevelPlayRewardedVideoListener(this);
            IronSource.showRewardedVideo();
        } else {
            // With no video ready, only a short toast appears and nothing is unlocked.
            Toast.makeText(application, R.string.no_reward_video, Toast.LENGTH_SHORT).show();
        }
    }

    /** The video was watched to the end. */
    public void onAdRewarded() {
        // The flag is set first, so it already holds true when startDownload runs.
        activity.adUnlocked = true;
        activity.startDownload();
    }
}
