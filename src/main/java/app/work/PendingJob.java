package app.work;

/** A job waiting to run (SelectionCallback kind 15 holds the set). */
public interface PendingJob {
}
