package com.liveeffectlib.finger;

import com.liveeffectlib.LiveEffectItem;

/**
 * A finger trail: the frames its particles show, as drawable ids or as image files.
 */
public class FingerItem extends LiveEffectItem {
    public int effectType = 1;
    public boolean useResources;
    public int[] resourceIds;
    public String[] imagePaths;

    public FingerItem(int iconRes, String name, int[] frames) {
        super(iconRes, name);
        useResources = true;
        resourceIds = frames;
    }
}
