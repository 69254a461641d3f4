package app.screens;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.model.creative.launcher.util.AppUtil;
import com.welrovan.theme.store.KKStoreTabHostActivity;
import com.welrovan.theme.store.ThemeDetailActivity;
import com.welrovan.theme.store.ThemeDownloadActivity;

/**
 * Store buttons. kind 7: a theme detail page's download button (download; a downloaded theme opens
 * its preview, to apply it; a prime theme opens its download page, where the prime purchase or an
 * unlock comes first). kind 8: the tile after the
 * online theme list (more themes on the Play store). kind 9: a theme preview's extra button (the store).
 */
public final class ReleaseClickListener implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public ReleaseClickListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        Context context = view.getContext();
        switch (kind) {
            case 7: {
                ThemeDetailActivity activity = (ThemeDetailActivity) target;
                if (activity.isThemeDownloaded()) {
                    activity.startActivity(new Intent().setClassName(activity, "com.welrovan.theme.store.ThemePreviewActivity")
                            .putExtra("theme_data", activity.dataBean));
                } else if (activity.dataBean.isPrime && !AppUtil.isPrimeUser(activity)) {
                    activity.startActivity(new Intent(activity, ThemeDownloadActivity.class).putExtra("theme_data", activity.dataBean));
                } else if (activity.binding.downloadButton.state != 1) {
                    activity.startDownload();
                }
                return;
            }
            case 8:
                AppUtil.gotoGooglePlayByUrl(context, "https://play.google.com/store/search?q=launcher%20theme&c=apps");
                return;
            default:
                KKStoreTabHostActivity.startStore("THEME", context, false, 0);
        }
    }
}
