package app.work.executor;

import java.util.concurrent.locks.ReentrantLock;

import timeout.WatchedTimeout;
import timeoutqueue.TimeoutQueue;

/**
 * A thread whose {@code run} depends on the constructor used: a worker at a slightly raised
 * background priority, a loop that hands expired timeouts to their owners, or a plain thread.
 */
public final class PriorityThread extends Thread {

  public final int priority;
  public PriorityThread(Runnable runnable) {
    super(runnable);
    priority = 0;
  }

  public PriorityThread(String name) {
    super(name);
    priority = 1;

  }

  public PriorityThread(String name, Runnable runnable) {
    super(runnable, name);
    priority = 2;

  }

  @Override
  public void run() {
    switch (priority){
      // Runs inside the new thread, because setThreadPriority without a thread id changes the
      // calling thread.
      case 0 -> {      android.os.Process.setThreadPriority(9);
        super.run();}
      case 1 -> {
        // Interrupts are swallowed. The only way out of this loop is the head node coming back.
        while (true) {
          try {

            ReentrantLock lock = WatchedTimeout.lock;
            lock.lock();
            WatchedTimeout task;
            try {
              task = TimeoutQueue.awaitTimeout();

              // The head node coming back means the loop should stop.
              if (task == WatchedTimeout.head) {
                WatchedTimeout.head = null;
                return;
              }
            } finally {
              lock.unlock();
            }

            // A null result is skipped and the loop waits again.
            if (task != null) {
              // Called after unlocking, so a slow callback does not hold the lock.
              task.onTimedOut();
            }
          } catch (InterruptedException ignored) {
          }
        }
      }
      default -> super.run();
    }

  }
}
