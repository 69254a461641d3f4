package tasks;

/** A task that is run later, on the shared pool: execute() hands it there. */
public abstract class DelayedTask implements Runnable {
    public void execute() {
        ThreadPool.defaultPool.execute(this);
    }
}
