package store;

import java.util.ArrayList;

/**
 * The theme store's premium state: while the user is not prime, the prime themes stay locked.
 * Views that show a lock listen for changes.
 */
public final class ThemeStoreController {
    public boolean prime;
    public final ArrayList<Runnable> listeners = new ArrayList<>();

    /** Takes on a premium state and tells the listeners. */
    public void apply(boolean prime) {
        this.prime = prime;
        for (Runnable listener : listeners) {
            listener.run();
        }
    }
}
