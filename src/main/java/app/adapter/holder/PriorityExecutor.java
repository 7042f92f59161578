package app.adapter.holder;

import threading.PriorityThreadFactory;

import java.util.concurrent.Future;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import tasks.PriorityRunnable;

public final class PriorityExecutor extends ThreadPoolExecutor {
    public PriorityExecutor(int poolSize, PriorityThreadFactory priorityThreadFactory) {
        // Core and max sizes are equal, so the pool stays fixed at poolSize threads. The unbounded
        // priority queue orders waiting tasks by PriorityTask.compareTo.
        super(poolSize, poolSize, 0L, TimeUnit.MILLISECONDS, new PriorityBlockingQueue(), priorityThreadFactory);
    }

    // Wraps the task so the priority queue can order it.
    @Override
    public final Future submit(Runnable runnable) {
        // Only PriorityRunnable is accepted. Any other Runnable fails this cast with
        // ClassCastException.
        PriorityTask priorityTask = new PriorityTask((PriorityRunnable) runnable);
        execute(priorityTask);
        return priorityTask;
    }
}
