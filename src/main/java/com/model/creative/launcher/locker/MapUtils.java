package com.model.creative.launcher.locker;

import java.util.HashMap;

/** Fills the data-binding layout tables. */
public final class MapUtils {

    private MapUtils() {}

    /** Puts tag1 → id1 and tag2 → id2 into map. */
    public static void putLayoutIds(int id1, HashMap map, String tag1, int id2, String tag2) {
        map.put(tag1, id1);
        map.put(tag2, id2);
    }
}
