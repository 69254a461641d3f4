package capture;

/** What runs once a frame capture is saved. */
public interface CaptureSavedCallback extends Runnable {
}
