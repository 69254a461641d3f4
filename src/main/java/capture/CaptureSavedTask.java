package capture;

import java.util.ArrayList;

/** Kind 2: runs a frame capture's callback, on the thread it is posted to, once the frame list is saved. */
public final class CaptureSavedTask implements Runnable {
    private final int kind;
    private final Runnable callback;
    private final ArrayList<?> list;

    public CaptureSavedTask(int kind, Runnable callback, ArrayList<?> list) {
        this.kind = kind;
        this.callback = callback;
        this.list = list;
    }

    @Override
    public void run() {
        if (kind == 2) {
            callback.run();
        }
    }
}
