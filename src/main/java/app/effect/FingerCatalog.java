/*
 * Keeps one static list of finger-trail entries and fills it, in a fixed order, whenever
 * buildFingerItems finds it empty, so the list built by the first call is handed back unchanged on
 * later ones. Each entry pairs a leading id and a name with an array of ids. Most entries go
 * through FingerItems.add, with an extra int and the shared list as the last argument. The first
 * entry and the cat and three love entries are built as FingerItem and appended directly. Every
 * caller gets the same list object.
 */
package app.effect;

import com.liveeffectlib.finger.FingerItem;

import java.util.ArrayList;

public abstract class FingerCatalog {
    /**
     * Public, mutable and shared by every caller: anything added or removed here changes what
     * buildFingerItems returns, and emptying it makes the next call fill it again from the start.
     */
    public static final ArrayList<FingerItem> fingerItems = new ArrayList<FingerItem>();

    // Filled on the first call; later calls return the same list.
    public static ArrayList buildFingerItems() {
        // Any non-empty content, even a partial list, counts as built, so nothing is added on top
        // of it.
        if (fingerItems.size() > 0) return fingerItems;
        // Always the first element appended by a fresh build, at index 0; it passes null where
        // every other entry passes an array of ids.
        fingerItems.add(new FingerItem(2131231837, "none", null));
        // Entries of this form hand FingerItems.add the leading id, the name, the id array, an int
        // and the list itself; the array may hold a single id, as here, or several.
        androidx.core.content.res.FingerItems.add(2131232314, "cute3", new int[]{2131232314}, 6, fingerItems);
        androidx.core.content.res.FingerItems.add(2131232313, "cute2", new int[]{2131232313}, 6, fingerItems);
        androidx.core.content.res.FingerItems.add(2131232312, "cute1", new int[]{2131232312}, 2, fingerItems);
        androidx.core.content.res.FingerItems.add(2131232309, "panda", new int[]{2131232309, 2131232310, 2131232311}, 6, fingerItems);
        androidx.core.content.res.FingerItems.add(2131232306, "footprint2", new int[]{2131232306, 2131232307, 2131232308}, 6, fingerItems);
        androidx.core.content.res.FingerItems.add(2131232303, "dog", new int[]{2131232303, 2131232304, 2131232305}, 2, fingerItems);
        androidx.core.content.res.FingerItems.add(2131232294, "footprint", new int[]{2131232294, 2131232295, 2131232296}, 6, fingerItems);
        // Appended straight to the list with the three-argument constructor and no int, like love,
        // love2 and love3 below, so these take their place in the order of these lines.
        fingerItems.add(new FingerItem(2131232297, "cat", new int[]{2131232297, 2131232298, 2131232299}));
        androidx.core.content.res.FingerItems.add(2131232255, "pig", new int[]{2131232254, 2131232256, 2131232257}, 2, fingerItems);
        androidx.core.content.res.FingerItems.add(2131232300, "tongue", new int[]{2131232300, 2131232302}, 2, fingerItems);
        // The leading id need not be the array's first element: here it is the second of two.
        androidx.core.content.res.FingerItems.add(2131232315, "lightning", new int[]{2131232316, 2131232315}, 2, fingerItems);
        androidx.core.content.res.FingerItems.add(2131232318, "sweet tube", new int[]{2131232319, 2131232318}, 5, fingerItems);
        androidx.core.content.res.FingerItems.add(2131232321, "emoji", new int[]{2131232321, 2131232323}, 2, fingerItems);
        androidx.core.content.res.FingerItems.add(2131232324, "fireworks", new int[]{2131232324, 2131232326, 2131232327}, 2, fingerItems);
        fingerItems.add(new FingerItem(2131232328, "love", new int[]{2131232328, 2131232330, 2131232331, 2131232332}));
        androidx.core.content.res.FingerItems.add(2131232333, "tree", new int[]{2131232334, 2131232333}, 6, fingerItems);
        androidx.core.content.res.FingerItems.add(2131232336, "sugar", new int[]{2131232336, 2131232338, 2131232339, 2131232340}, 2, fingerItems);
        androidx.core.content.res.FingerItems.add(2131232208, "butterfly", new int[]{2131232208, 2131232210, 2131232211, 2131232212, 2131232213}, 6, fingerItems);
        fingerItems.add(new FingerItem(2131232214, "love2", new int[]{2131232214, 2131232216, 2131232217, 2131232218}));
        androidx.core.content.res.FingerItems.add(2131232219, "cactus", new int[]{2131232219, 2131232221, 2131232222}, 2, fingerItems);
        androidx.core.content.res.FingerItems.add(2131232223, "pineapple", new int[]{2131232224, 2131232223}, 3, fingerItems);
        androidx.core.content.res.FingerItems.add(2131232226, "gold", new int[]{2131232228}, 4, fingerItems);
        androidx.core.content.res.FingerItems.add(2131232229, "money", new int[]{2131232230, 2131232231, 2131232232, 2131232233, 2131232229, 2131232235}, 6, fingerItems);
        androidx.core.content.res.FingerItems.add(2131232236, "shell", new int[]{2131232236, 2131232238, 2131232239}, 5, fingerItems);
        androidx.core.content.res.FingerItems.add(2131232240, "feather", new int[]{2131232240, 2131232242, 2131232243, 2131232244, 2131232245}, 6, fingerItems);
        androidx.core.content.res.FingerItems.add(2131232246, "smiley face", new int[]{2131232247, 2131232246}, 8, fingerItems);
        fingerItems.add(new FingerItem(2131232249, "love3", new int[]{2131232250, 2131232251, 2131232252, 2131232253}));
        androidx.core.content.res.FingerItems.add(2131232258, "lips", new int[]{2131232259, 2131232260, 2131232261, 2131232262}, 2, fingerItems);
        androidx.core.content.res.FingerItems.add(2131232263, "star", new int[]{2131232263, 2131232265, 2131232266}, 6, fingerItems);
        androidx.core.content.res.FingerItems.add(2131232267, "horse", new int[]{2131232267, 2131232269}, 7, fingerItems);
        androidx.core.content.res.FingerItems.add(2131232270, "watermelon", new int[]{2131232271, 2131232270}, 7, fingerItems);
        androidx.core.content.res.FingerItems.add(2131232273, "fireworks2", new int[]{2131232274, 2131232275, 2131232276, 2131232277, 2131232278, 2131232273, 2131232280, 2131232281}, 2, fingerItems);
        androidx.core.content.res.FingerItems.add(2131232282, "glasses", new int[]{2131232282, 2131232284}, 2, fingerItems);
        androidx.core.content.res.FingerItems.add(2131232285, "2019", new int[]{2131232285, 2131232287, 2131232288, 2131232289, 2131232290}, 5, fingerItems);
        androidx.core.content.res.FingerItems.add(2131232291, "summer", new int[]{2131232291, 2131232293}, 2, fingerItems);
        // The static list itself is returned, not a copy, so a caller's changes to it reach every
        // other caller.
        return fingerItems;
    }
}
