package com.model.creative.launcher.locker;

import java.util.HashMap;

/** Fills the data binding mappers' tables from layout tag to layout id. */
public final class LayoutMapHelper {

    private LayoutMapHelper() {
    }

    /** Puts two layouts at once: tag1 to id1 and tag2 to id2. */
    public static void putPairs(int id1, HashMap<String, Integer> map, String tag1, int id2, String tag2) {
        map.put(tag1, id1);
        map.put(tag2, id2);
    }

    /** An app's launch intent made ready to start from any context: it opens in its own task. */
    public static android.content.Intent handleIntent(android.content.Intent intent) {
        return intent == null ? null : intent.addFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK);
    }
}
