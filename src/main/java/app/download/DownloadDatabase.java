/*
 * Declares per-request download storage: picking sequential or parallel execution, looking up
 * keys, opening a response that can be cancelled through an Interruptible, updating, committing,
 * clearing, and closing.
 */
package app.download;

import downloader.DownloadRequest;

import java.io.Closeable;
import java.util.Set;

public interface DownloadDatabase extends Closeable {
    ExecutionMode executionMode(DownloadRequest request, Set set);

    Set findKeys(DownloadRequest request);

    void remove(DownloadResponse downloadResponse);

    DownloadResponse open(DownloadRequest request, Interruptible interruptible);

    void update(DownloadRequest request);

    void commit(DownloadRequest request);

    void clear(DownloadRequest request);
}
