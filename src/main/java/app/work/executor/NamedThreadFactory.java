package app.work.executor;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * A {@link ThreadFactory} that names its threads "glide-&lt;prefix&gt;-thread-&lt;n&gt;" and wraps
 * each task so that a throwable it raises is logged instead of escaping the thread.
 */
public final class NamedThreadFactory implements ThreadFactory {
  public final SharedInstanceHolder holder;
  public final boolean strictMode;
  public final TaskThreadFactory parentFactory;
  public final String threadNamePrefix;
  public final AtomicInteger threadCount = new AtomicInteger();

  public NamedThreadFactory(TaskThreadFactory parentFactory, String prefix, boolean crashOnUncaughtThrowable) {
    this.parentFactory = parentFactory;
    this.threadNamePrefix = prefix;
    holder = SharedInstanceHolder.INSTANCE;
    strictMode = crashOnUncaughtThrowable;
  }

  @Override
  public final Thread newThread(Runnable runnable) {
    // The task is wrapped before the parent factory sees it. This way the strict-mode policy and
    // the throwable catch run inside the new thread.
    Runnable wrapped = new TaskRunnable(0, this, runnable);
    Thread result = parentFactory.newThread(wrapped);
    // Numbering starts at 0 and is counted per factory. For prefix "x", the first two threads are
    // glide-x-thread-0 and glide-x-thread-1.
    result.setName("glide-" + threadNamePrefix + "-thread-" + threadCount.getAndIncrement());
    return result;
  }
}
