/*
 * Bundles many unrelated callbacks behind one shared field, target, and most of them cast it to
 * the type they need. Depending on the callback, target is a color swatch holder, a buffered
 * stream, a model loader, an effect or app-selection activity, a sliding-menu view, a tab
 * activity, an ad bean, or a deque used as a small object pool. The constructor decides what
 * target holds. The int constructor makes a pool for 6, null for 1, and a two-int array otherwise;
 * the stream constructor wraps a marked stream; the Object constructor takes any of the rest.
 * Calling a callback on an instance built for another purpose throws ClassCastException.
 */
package app.effects;

import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;

import androidx.activity.result.PickVisualMediaRequest;
import androidx.activity.result.contract.ActivityResultContracts;

import com.da.config.AdMobBean;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.welrovan.select.activities.SelectAppsActivity;
import com.welrovan.theme.store.RippleView;
import com.welrovan.theme.store.ThemeTabActivity;
import com.liveeffectlib.LiveEffectItem;
import com.liveeffectlib.LiveEffectSettingActivity;
import com.liveeffectlib.PictureEffectSettingActivity;
import com.liveeffectlib.rgbLight.BreathLightItem;
import com.liveeffectlib.colorpicker.ColorPickerListener;
import com.model.creative.slidingmenu.lib.CustomViewAbove;
import com.model.creative.slidingmenu.lib.CustomViewBehind;

import app.ui.CompletionListener;
import pager.PageSelectionListener;
import reward.AdRewardCallback;
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;
import pool.PoolEntry;
import apps.SelectableApp;
import swatch.ColorSwatchHolder;
import com.bumptech.glide.load.resource.bitmap.RecyclableBufferedInputStream;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import theme.store.ui.ItemData;
import com.bumptech.glide.load.data.DataRewinder;
import v4.SizeListener;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayDeque;

public final class EffectCallbacks implements CompletionListener, PageSelectionListener, OnUserEarnedRewardListener, ColorPickerListener, ModelLoaderFactory, ItemData, DataRewinder, SizeListener {

    /**
     * No method here reassigns it after construction, so its type fixes which callbacks work.
     */
    public Object target;

    public EffectCallbacks(int i) {
        // Value 6 creates an empty pool for obtain and recycle. Value 1 leaves target null, so any
        // callback that dereferences it fails. All other values store the fixed pair 360 and 640.
        switch (i) {
            case 1:
                this.target = null;
                break;
            case 6:
                this.target = new ArrayDeque();
                break;
            default:
                this.target = new int[]{360, 640};
                break;
        }
    }

    @Override
    public void applyColor(int bgColor) {
        // The swatch is set to the new color, the color is written into the activity's array at
        // this swatch's index, and then the whole array goes to the light item.
        ColorSwatchHolder colorSwatchHolder = (ColorSwatchHolder) target;
        colorSwatchHolder.swatchView.setImageDrawable(new ColorDrawable(bgColor));
        int[] colors = colorSwatchHolder.activity.colors;
        colors[colorSwatchHolder.index] = bgColor;
        // The first color is mirrored into the last slot.
        if (colorSwatchHolder.index == 0) {
            // With five colors, picking for index 0 writes both colors[0] and colors[4]; other
            // indexes change only their own slot.
            colors[colors.length - 1] = bgColor;
        }
        colorSwatchHolder.activity.effectView.getLightItem().setColors(colorSwatchHolder.activity.colors);
    }

    @Override
    public void teardown() {

    }

    @Override
    public void cleanup() {
        RecyclableBufferedInputStream recyclableStream = (RecyclableBufferedInputStream) target;
        // Releases the stream's buffer back to the array pool it was created with.
        recyclableStream.release();
    }

    @Override
    public Object rewindAndGet() throws IOException {
        RecyclableBufferedInputStream recyclableStream = (RecyclableBufferedInputStream) target;
        // reset returns to the mark set in the constructor, so the stream restarts from its
        // beginning if no more than 5 MiB (5,242,880 bytes) have been read since. Reading past
        // that limit makes reset throw. The same stream object is returned.
        recyclableStream.reset();
        return recyclableStream;
    }

    @Override
    public ModelLoader build(MultiModelLoaderFactory params) {
        // Returns the loader held in target as is and ignores params, so every build call yields
        // the same loader.
        return (ModelLoader) target;
    }

    @Override
    public boolean onSizeEntered(String widthOrHeight) {
        // trim drops surrounding spaces, so " 720 " gives 720; non-numeric text throws
        // NumberFormatException before anything is stored.
        int inVal = Integer.parseInt(widthOrHeight.trim());
        PictureEffectSettingActivity targetActivity = (PictureEffectSettingActivity) target;
        targetActivity.inputValue = inVal;
        // The parsed value is stored before the image-only picker launches, and false is returned
        // in every case.
        targetActivity.pickImageLauncher.launch(new PickVisualMediaRequest.Builder().setMediaType(ActivityResultContracts.PickVisualMedia.ImageOnly.INSTANCE).build());
        return false;
    }

    public void updateSelectionCount() {
        // SelectAppsActivity.appList is static and shared; while it is null the title is left as
        // is.
        if(SelectAppsActivity.appList == null) return;

        SelectAppsActivity targetActivity = (SelectAppsActivity) target;
        // With an empty title nothing changes; otherwise, with 3 of 10 apps selected, the title
        // becomes Apps (3/10).
        if(!TextUtils.isEmpty(targetActivity.title)) {
            int count = 0;
            for(int i = 0; i < SelectAppsActivity.appList.size(); i++) {
                if(((SelectableApp) SelectAppsActivity.appList.get(i)).selected) {
                    count++;
                }
            }
            targetActivity.titleView.setText(targetActivity.title + " (" + count + "/" + SelectAppsActivity.appList.size() +")");
        }
    }

    // Applies the effect selected in LiveEffectSettingActivity.
    @Override
    public void onEffectSelected(LiveEffectItem effect) {
        LiveEffectSettingActivity targetActivity = (LiveEffectSettingActivity) target;
        targetActivity.currentEffect = effect;
        targetActivity.effectName = effect.getName();
        targetActivity.updateEffect();

        // After updateEffect has run, a breath-light effect also copies its color list onto the
        // activity, the renderer and the color display.
        if(targetActivity.currentEffect instanceof BreathLightItem) {
            targetActivity.breathColors = ((BreathLightItem) targetActivity.currentEffect).colors;
            targetActivity.effectView.getRenderer().setBreathColors(targetActivity.breathColors);
            targetActivity.showBreathColors(targetActivity.breathColors);
        }
    }

    public EffectCallbacks(Object target) {
        this.target = target;
    }

    public EffectCallbacks(InputStream is, ArrayPool pool) {
        // Wraps the raw stream with buffers from the given pool; cleanup later returns those
        // buffers.
        target = new RecyclableBufferedInputStream(is, pool);
        ((RecyclableBufferedInputStream) target).mark(5 * 1024 * 1024);
    }

    public PoolEntry obtain() {
        // obtain and recycle lock the same deque so threads can share the pool; an empty pool
        // yields a new PoolEntry instead of null.
        synchronized (((ArrayDeque) target)) {
            PoolEntry entry = ((ArrayDeque<PoolEntry>) target).poll();
            if(entry == null) {
                entry = new PoolEntry();
            }
            return entry;
        }
    }

    // Keeps at most 10 entries for reuse.
    public void recycle(PoolEntry entry) {
        synchronized (((ArrayDeque) target)) {
            if(((ArrayDeque<PoolEntry>) target).size() < 10) {
                ((ArrayDeque<PoolEntry>) target).offer(entry);
            }
        }
    }

    @Override
    public void onComplete(RippleView rippleView) {
        // Selects the first tab once the ripple finishes; the rippleView argument is not used.
        ThemeTabActivity themeTabActivity = ((ThemeTabActivity) this.target);
        themeTabActivity.selectTab(0);
    }

    @Override
    public void onPageSelected(int i) {
        CustomViewBehind behind = ((CustomViewAbove) target).menu;
        // When menu is null, the page change is ignored.
        if (behind == null) {
            return;
        }
        // Pages 0 and 2 set childrenEnabled to true and page 1 sets it to false. Any other index leaves it
        // unchanged.
        if (i != 0) {
            if (i == 1) {
                behind.childrenEnabled = false;
                return;
            } else if (i != 2) {
                return;
            }
        }
        behind.childrenEnabled = true;
    }

    @Override
    public void onUserEarnedReward(RewardItem rewardItem) {
        AdRewardCallback adRewardCallback = ((AdMobBean) target).rewardCallback;
        // The reward is forwarded only if a callback is set, and the reward item itself is not
        // passed on.
        if (adRewardCallback != null) {
            adRewardCallback.onAdReward();
        }
    }
}
