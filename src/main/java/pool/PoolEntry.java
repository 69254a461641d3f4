package pool;

import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

/** A reusable lock for writing one cache entry, with the number of threads waiting on it. */
public final class PoolEntry {
    public final Lock lock = new ReentrantLock();
    public int interestedThreads;
}
