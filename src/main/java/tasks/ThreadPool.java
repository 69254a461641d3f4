/*
 * Holds one pool of two fixed threads, which DelayedTask uses; tasks past the two running ones
 * wait in its queue.
 */
package tasks;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** The app's shared background threads. */
public final class ThreadPool {
    public static final ExecutorService defaultPool = Executors.newFixedThreadPool(2);

    private ThreadPool() {
    }
}
