package tasks;

import android.content.Context;

import java.util.concurrent.Executor;

/** Runs a task of a screen on the given threads; priority is the caller's label for it. */
public final class TaskExecutor {
    private TaskExecutor() {
    }

    public static void execute(Context context, Executor executor, Runnable task, int priority) {
        executor.execute(task);
    }
}
