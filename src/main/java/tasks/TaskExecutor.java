package tasks;

import android.content.Context;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** Runs a task of a screen on the given threads; priority is the caller's label for it. */
public final class TaskExecutor {
    /** The one background thread of the launcher's deferred work, taken in turn. */
    public static final ExecutorService BACKGROUND = Executors.newSingleThreadExecutor(task -> {
        Thread thread = new Thread(task, "launcher-deferred");
        thread.setDaemon(true);
        return thread;
    });

    private TaskExecutor() {
    }

    public static void execute(Context context, Executor executor, Runnable task, int priority) {
        executor.execute(task);
    }

    public static void execute(Runnable task) {
        BACKGROUND.execute(task);
    }
}
