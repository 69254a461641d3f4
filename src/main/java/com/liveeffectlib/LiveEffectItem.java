package com.liveeffectlib;

/**
 * One entry of the live effect list: its icon and its name, which is also the saved setting.
 */
public class LiveEffectItem {
    public final int iconRes;
    public final String name;

    public LiveEffectItem(int iconRes, String name) {
        this.iconRes = iconRes;
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
