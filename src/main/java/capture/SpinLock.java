package capture;

import java.util.concurrent.atomic.AtomicReference;

/** A lock held by whoever moved owner from null to the lock; unlock() frees it. */
public class SpinLock {
    public final AtomicReference<Object> owner = new AtomicReference<>();

    public void lock() {
        while (!owner.compareAndSet(null, this)) {
            Thread.yield();
        }
    }

    public void unlock() {
        owner.set(null);
    }
}
