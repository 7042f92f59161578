package app.work.executor;

/**
 * A thread whose {@code run} depends on the constructor used: a worker at a slightly raised
 * background priority, or a plain thread (the okio timeout-watchdog loop is not part of this build).
 */
public final class PriorityThread extends Thread {

  public final int mode;
  public PriorityThread(Runnable runnable) {
    super(runnable);
    mode = 0;
  }

  public PriorityThread(String name) {
    super(name);
    mode = 1;

  }

  public PriorityThread(String name, Runnable runnable) {
    super(runnable, name);
    mode = 2;

  }

  @Override
  public void run() {
    switch (mode){
      // Runs inside the new thread, because setThreadPriority without a thread id changes the
      // calling thread.
      case 0 -> {      android.os.Process.setThreadPriority(9);
        super.run();}
      default -> super.run();
    }

  }
}
