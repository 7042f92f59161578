package app.download;

/**
 * A cancellation flag that DownloadDatabase.open receives, so a running open can check whether to
 * stop.
 */
public interface Interruptible {
    boolean isCancelled();
}
