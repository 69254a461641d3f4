package androidx.activity;

/**
 * Stand-in for androidx.activity's FullyDrawnReporter (activity 1.7 and newer; the build pins activity 1.1.0,
 * as newer ones need an androidx.core that Debian's aapt can't link): it reports that the screen is fully
 * drawn once, through the callback it was given.
 */
public class FullyDrawnReporter {
    private final Runnable reportFullyDrawn;
    private boolean reported;

    public FullyDrawnReporter(Runnable reportFullyDrawn) {
        this.reportFullyDrawn = reportFullyDrawn;
    }

    public synchronized boolean isFullyDrawnReported() {
        return reported;
    }

    /** Reports fully drawn, the first time only. */
    public void fullyDrawnReported() {
        synchronized (this) {
            if (reported) return;
            reported = true;
        }
        reportFullyDrawn.run();
    }
}
