/*
 * One class serves many callback interfaces, and each instance wraps a single target of the type
 * its callback expects. The kind code picks behaviour in onComplete and toString, and the int
 * constructor picks the backing container. Other methods cast target to their own type, so calling
 * one that doesn't match the instance's target throws ClassCastException. getInstance shares one
 * kind-0 instance backed by a SparseArray.
 */
package app.store.nav;

import app.anim.AnimatorWrapper;
import app.billing.BillingClientHolder;
import app.cache.EntryCache;
import app.load.LoadOptions;
import app.resource.LoadedResource;
import app.resource.ResourceConverter;
import app.resource.ResourceDrawableAdapter;
import app.screen.ScreenFragment;
import app.screen.ScreenListener;
import app.settings.PreferenceListener;
import app.task.ActionRunnable;
import app.ui.ActionListener;
import app.ui.CompletionListener;
import app.work.PendingJob;

import android.content.res.Configuration;
import android.content.res.Resources;
import android.util.SparseArray;

import com.android.billingclient.api.i;
import com.android.billingclient.api.q_2;
import com.android.billingclient.api.s_2;
import com.facebook.ads.AdView;
import com.facebook.ads.internal.api.AdViewParentApi;
import com.google.android.gms.internal.play_billing.zzai;
import com.welrovan.theme.store.LiveWallpaperActivity;
import com.welrovan.theme.store.MineTabActivity;
import com.welrovan.theme.store.RippleView;
import com.welrovan.theme.store.WallpaperSetActivity;
import com.welrovan.theme.store.WallpaperTabActivity;
import com.liveeffectlib.PictureEffectSettingActivity;

import java.util.LinkedHashSet;
import java.util.List;

public final class SelectionCallback implements AdViewParentApi, q_2, ResourceConverter, ScreenListener, ActionListener, CompletionListener, PreferenceListener {
    /**
     * Marked volatile so no thread sees a half-built instance through the unlocked first check in
     * getInstance.
     */
    public static volatile SelectionCallback instance;
    public final int kind;
    public final Object target;

    @Override
    public boolean onValueChanged(String s) {
        // Throws NumberFormatException when the string is not a decimal integer, before the
        // activity is touched.
        int parsed = Integer.parseInt(s);
        PictureEffectSettingActivity pictureEffectSettingActivity = (PictureEffectSettingActivity) target;
        pictureEffectSettingActivity.effectIndex = parsed;
        pictureEffectSettingActivity.applyEffect();
        pictureEffectSettingActivity.updateViews();
        return true;
    }

    @Override
    public void onAction() {
        ((WallpaperSetActivity) target).applyWallpaper();
    }

    @Override
    public LoadedResource convert(LoadedResource resource, LoadOptions options) {
        if (resource != null) {
            return new ResourceDrawableAdapter((Resources) target, resource);
        }
        return null;
    }

    public SelectionCallback(int kind) {
        this.kind = kind;
        // The kind decides which container backs this instance
        switch (kind) {
            // For example, kind 7 gets an EntryCache and kind 15 gets the LinkedHashSet that
            // removeJob needs. Any other kind, 0 included, gets a SparseArray.
            case 7:
                target = new EntryCache();
                return;
            case 15:
                target = new LinkedHashSet<>();
                return;
            default:
                target = new SparseArray<>();
                return;
        }
    }

    /**
     * Wraps an existing target; the caller must pair the kind with a target of the type the
     * callbacks used will cast to.
     */
    public SelectionCallback(Object object, int i) {
        kind = i;
        target = object;
    }

    public String firstProductValue() {
        return ((s_2) ((zzai) target).get(0)).a();
    }

    public SelectionCallback(AnimatorWrapper animatorWrapper) {
        kind = 2;
        target = (zzai) animatorWrapper.items;
    }

    @Override
    public void onConfigurationChanged(Configuration configuration) {
        AdView.access$001((AdView) target, configuration);
    }

    @Override
    public String toString() {
        int n = this.kind;
        // Only kind 10 adds the fragment target to the text; every other kind uses the default
        // form.
        if (n != 10) return super.toString();
        return super.toString() + "{fragment=" + (ScreenFragment) target + "}";
    }

    public static SelectionCallback getInstance() {
        if (instance == null) {
            // Locking only while no instance exists keeps later calls lock-free, and the second
            // check stops two racing threads from each creating one.
            synchronized (SelectionCallback.class) {
                if (instance == null) {
                    instance = new SelectionCallback(0);
                }
            }
        }
        return instance;
    }

    public synchronized void removeJob(PendingJob job) {
        ((LinkedHashSet) target).remove(job);
    }

    @Override
    public void d(i result, List list) {
        // Forwards the billing result and product list to the handler, using the holder stored as
        // target of the wrapped ActionRunnable.
        BillingClientHolder.handleProductDetails((BillingClientHolder) ((ActionRunnable) target).target, result, list);
    }

    @Override
    public void onComplete(RippleView view) {
        // Kind 11 moves both pager and tab bar to index 1. Kind 12 re-selects the tab already
        // current, passing -1 if it is absent from tabList. Any other kind switches the wallpaper
        // tab activity to index 1.
        switch (kind) {
            case 11 : {
                ((LiveWallpaperActivity) target).binding.viewPager.setCurrentItem(1);
                ((LiveWallpaperActivity) target).binding.tabBar.selectTab(1);
                return;
            }
            case 12 : {
                MineTabActivity mineTabActivity = (MineTabActivity) target;
                int n = mineTabActivity.tabList.indexOf(mineTabActivity.currentTab);
                mineTabActivity.switchTab(n);
                return;
            }
        }
        ((WallpaperTabActivity) target).switchTab(1);
    }
}
