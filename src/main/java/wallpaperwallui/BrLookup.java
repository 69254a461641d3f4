package wallpaperwallui;

import android.util.SparseArray;

/** Names of the module's binding variable ids; id 0 is the "all" id. */
public final class BrLookup {
    public static final SparseArray<String> sKeys = new SparseArray<>(1);

    static {
        sKeys.put(0, "_all");
    }

    private BrLookup() {
    }
}
