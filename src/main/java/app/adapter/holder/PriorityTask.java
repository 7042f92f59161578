/*
 * Wraps a PriorityRunnable as a FutureTask with a null result, so that a PriorityExecutor's
 * priority queue can order it by the runnable's priority and order fields.
 */
package app.adapter.holder;

import java.util.concurrent.FutureTask;

import priority.PriorityUtils;

import tasks.PriorityRunnable;

public final class PriorityTask extends FutureTask implements Comparable {
    public final PriorityRunnable task;

    public PriorityTask(PriorityRunnable priorityRunnable) {
        super(priorityRunnable, null);
        this.task = priorityRunnable;
    }

    // Equal priority: ordered by submission order; otherwise the larger priority rank comes first.
    @Override
    public final int compareTo(Object other) {
        PriorityTask otherTask = (PriorityTask) other;
        PriorityRunnable priorityRunnable = this.task;
        int priority = priorityRunnable.priority;
        PriorityRunnable otherRunnable = otherTask.task;
        int otherPriority = otherRunnable.priority;
        // A negative result puts this task ahead in the queue: with equal priorities, orders 3 and
        // 5 give -2, so the lower order runs first; unequal priorities are compared by
        // PriorityUtils.ordinal.
        return priority == otherPriority ? priorityRunnable.order - otherRunnable.order : PriorityUtils.ordinal(otherPriority) - PriorityUtils.ordinal(priority);
    }
}
