package app.work.executor;

import java.util.concurrent.ThreadFactory;

/**
 * A {@link ThreadFactory} that creates a {@link PriorityThread} for every task.
 */
public final class TaskThreadFactory implements ThreadFactory {

  /**
   * Uses the one-argument constructor, so each new thread lowers its own priority to 9 before
   * running the task.
   */
  @Override
  public final Thread newThread(Runnable runnable) {
    return new PriorityThread(runnable);
  }

}
