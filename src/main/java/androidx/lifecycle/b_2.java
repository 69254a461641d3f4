package androidx.lifecycle;

/** What runs once a frame capture is saved (the app's own callback type, under this package). */
public interface b_2 extends Runnable {
}
