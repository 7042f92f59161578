/*
 * Builds three executors for each instance: a CPU pool sized from the processor count, a
 * two-thread I/O pool that shares the same thread factory, and a serial executor.
 */
package app.adapter.holder;

import serial.SerialExecutor;

import threading.PriorityThreadFactory;

public final class Executors2 {
    /**
     * For example, 4 processors give 9 threads.
     */
    public static final int POOL_SIZE = Runtime.getRuntime().availableProcessors() * 2 + 1;
    public final PriorityExecutor cpuExecutor;
    public final PriorityExecutor ioExecutor;
    public final SerialExecutor serialExecutor;

    public Executors2() {
        PriorityThreadFactory priorityThreadFactory = new PriorityThreadFactory(2);
        this.cpuExecutor = new PriorityExecutor(POOL_SIZE, priorityThreadFactory);
        this.ioExecutor = new PriorityExecutor(2, priorityThreadFactory);
        this.serialExecutor = new SerialExecutor(1);
    }
}
