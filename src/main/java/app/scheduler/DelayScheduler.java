package app.scheduler;

import java.util.PriorityQueue;

import app.task.ActionRunnable;

/**
 * Runs jobs after a delay on one worker thread of its own: the thread starts with the first job
 * and ends when no job is left.
 */
public final class DelayScheduler {
    static final class Job {
        final long due;
        final Runnable task;

        Job(long due, Runnable task) {
            this.due = due;
            this.task = task;
        }
    }

    final PriorityQueue<Job> jobs = new PriorityQueue<>((a, b) -> Long.compare(a.due, b.due));
    Thread worker;

    public synchronized void schedule(Runnable task, long delayMillis) {
        jobs.add(new Job(System.nanoTime() + delayMillis * 1000000L, task));
        if (worker == null) {
            worker = new Thread(new ActionRunnable(this, 14), "DelayScheduler");
            worker.start();
        } else {
            notifyAll();
        }
    }

    /**
     * Runs the jobs due at nanoTime, outside the lock. Returns the nanoseconds until the next job,
     * or -1 when none is left, which ends the worker.
     */
    public long runDueTasks(long nanoTime) {
        while (true) {
            Job job;
            synchronized (this) {
                job = jobs.peek();
                if (job == null) {
                    worker = null;
                    return -1;
                }
                if (job.due > nanoTime) {
                    return job.due - nanoTime;
                }
                jobs.poll();
            }
            job.task.run();
        }
    }
}
