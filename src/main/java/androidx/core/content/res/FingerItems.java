package androidx.core.content.res;

import com.liveeffectlib.finger.FingerItem;

import java.util.ArrayList;

/**
 * Builds a finger trail item of the given motion type and appends it to the catalog list.
 */
public final class FingerItems {
    public static void add(int icon, String name, int[] frames, int effectType, ArrayList<FingerItem> list) {
        FingerItem item = new FingerItem(icon, name, frames);
        item.effectType = effectType;
        list.add(item);
    }
}
