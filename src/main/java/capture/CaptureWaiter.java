package capture;

/**
 * What a thread waiting for a view capture and the capture share: done once the bitmap is taken,
 * waiting while the thread sleeps on this object; both are changed only under lock.
 */
public class CaptureWaiter {
    public final SpinLock lock = new SpinLock();
    public volatile boolean done;
    public volatile boolean waiting;
}
