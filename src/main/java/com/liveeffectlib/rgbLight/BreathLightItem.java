package com.liveeffectlib.rgbLight;

import com.liveeffectlib.LiveEffectItem;

/** The breathing light: a glow round the screen's edge in its colours, the last one repeating the first. */
public class BreathLightItem extends LiveEffectItem {
    public int[] colors;

    public BreathLightItem(int iconRes, String name, int[] colors) {
        super(iconRes, name);
        this.colors = colors;
    }

    public void setColors(int[] colors) {
        this.colors = colors;
    }
}
