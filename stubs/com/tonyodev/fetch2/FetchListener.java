/* Stand-in for Fetch2 (com.tonyodev.fetch2), which no registry here serves: the download events a Fetch
   instance reports, on the main thread. */
package com.tonyodev.fetch2;

import com.tonyodev.fetch2core.DownloadBlock;
import java.util.List;

/**
 * Unlike Fetch2's listener, this one has no onAdded, onPaused, onResumed, onCancelled or
 * onDeleted.
 */
public interface FetchListener {
    void onQueued(Download download, boolean waitingOnNetwork);

    void onWaitingNetwork(Download download);

    void onStarted(Download download, List<DownloadBlock> downloadBlocks, int totalBlocks);

    void onDownloadBlockUpdated(Download download, DownloadBlock downloadBlock, int totalBlocks);

    /** etaInMilliSeconds is -1 while the size is unknown. */
    void onProgress(Download download, long etaInMilliSeconds, long downloadedBytesPerSecond);

    void onCompleted(Download download);

    void onError(Download download, Error error, Throwable throwable);

    void onRemoved(Download download);
}
