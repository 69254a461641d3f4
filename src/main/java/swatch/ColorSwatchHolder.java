package swatch;

import android.widget.ImageView;

import com.liveeffectlib.LiveEffectSettingActivity;

/** One colour swatch of the breathing light: its view, its place in the colours and the screen that shows it. */
public final class ColorSwatchHolder {
    public final ImageView swatchView;
    public final int index;
    public final LiveEffectSettingActivity activity;

    public ColorSwatchHolder(ImageView swatchView, int index, LiveEffectSettingActivity activity) {
        this.swatchView = swatchView;
        this.index = index;
        this.activity = activity;
    }
}
