/* Stand-in for Fetch2 (com.tonyodev.fetch2), which no registry here serves: the downloader behind
   Fetch.getInstance. One download runs at a time, higher priorities first; each is read over
   HttpURLConnection (so the JVM proxy settings apply) and written to the request's file. */
package com.tonyodev.fetch2;

import android.os.Handler;
import android.os.Looper;
import com.tonyodev.fetch2.database.DownloadInfo;
import com.tonyodev.fetch2core.DownloadBlock;
import com.tonyodev.fetch2core.Func;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicLong;

final class FetchImpl implements Fetch {
    /** How often a running download reports its progress. */
    private static final long PROGRESS_INTERVAL_MILLIS = 1000;
    private static final AtomicLong SEQUENCE = new AtomicLong();
    /**
     * One thread is shared by every instance, so downloads from all Fetch objects run one at a
     * time, unlike Fetch2, where each instance has its own configurable concurrent limit.
     */
    private static final ThreadPoolExecutor QUEUE = new ThreadPoolExecutor(1, 1, 0, TimeUnit.MILLISECONDS,
            new PriorityBlockingQueue<>(), r -> {
                Thread t = new Thread(r, "fetch2-download");
                t.setDaemon(true);
                return t;
            });

    private final FetchConfiguration configuration;
    private final Handler uiHandler = new Handler(Looper.getMainLooper());
    private final List<FetchListener> listeners = new CopyOnWriteArrayList<>();

    FetchImpl(FetchConfiguration configuration) {
        this.configuration = configuration;
    }

    @Override
    public Fetch addListener(FetchListener listener) {
        listeners.add(listener);
        return this;
    }

    @Override
    public Fetch enqueue(Request request, Func<Request> func, Func<Error> func2) {
        File file = new File(request.getFile());
        try {
            File parent = file.getParentFile();
            if (parent != null) {
                parent.mkdirs();
            }
            if (!file.exists() && !file.createNewFile()) {
                throw new IOException("cannot create " + file);
            }
        } catch (IOException | SecurityException e) {
            uiHandler.post(() -> {
                if (func2 != null) {
                    func2.call(Error.FILE_NOT_CREATED);
                }
            });
            return this;
        }
        // Nothing is stored in a database, unlike Fetch2, so queued downloads do not outlive the
        // process.
        DownloadInfo download = new DownloadInfo(request);
        uiHandler.post(() -> {
            if (func != null) {
                func.call(request);
            }
            for (FetchListener l : listeners) {
                l.onQueued(download, false);
            }
        });
        QUEUE.execute(new Job(download));
        return this;
    }

    private void run(DownloadInfo download) {
        File file = new File(download.getFile());
        HttpURLConnection connection = null;
        try {
            // The request's network type is never checked, so onWaitingNetwork and
            // onDownloadBlockUpdated are never sent.
            connection = (HttpURLConnection) new URL(download.getUrl()).openConnection();
            if (connection.getResponseCode() / 100 != 2) {
                fail(download, Error.REQUEST_NOT_SUCCESSFUL, new IOException("HTTP " + connection.getResponseCode()));
                return;
            }
            long total = connection.getContentLengthLong();
            uiHandler.post(() -> {
                for (FetchListener l : listeners) {
                    l.onStarted(download, Collections.<DownloadBlock>emptyList(), 1);
                }
            });
            long start = System.nanoTime();
            long lastReport = start;
            long downloaded = 0;
            // The file is always written from its start; Fetch2 would resume a partly downloaded
            // file instead.
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                    downloaded += n;
                    long now = System.nanoTime();
                    if (now - lastReport >= TimeUnit.MILLISECONDS.toNanos(PROGRESS_INTERVAL_MILLIS)) {
                        lastReport = now;
                        long rate = downloaded * 1_000_000_000L / Math.max(1, now - start);
                        long eta = total > 0 && rate > 0 ? (total - downloaded) * 1000 / rate : -1;
                        uiHandler.post(() -> {
                            for (FetchListener l : listeners) {
                                l.onProgress(download, eta, rate);
                            }
                        });
                    }
                }
            }
            uiHandler.post(() -> {
                for (FetchListener l : listeners) {
                    l.onCompleted(download);
                }
            });
        } catch (IOException | RuntimeException e) {
            fail(download, Error.UNKNOWN, e);
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    private void fail(DownloadInfo download, Error error, Throwable throwable) {
        uiHandler.post(() -> {
            for (FetchListener l : listeners) {
                l.onError(download, error, throwable);
            }
        });
    }

    /** A queued download; the queue takes the highest priority first, then the oldest. */
    private final class Job implements Runnable, Comparable<Job> {
        final DownloadInfo download;
        final long sequence = SEQUENCE.incrementAndGet();

        Job(DownloadInfo download) {
            this.download = download;
        }

        @Override
        public void run() {
            FetchImpl.this.run(download);
        }

        @Override
        public int compareTo(Job other) {
            int byPriority = other.download.getRequest().getPriority().compareTo(download.getRequest().getPriority());
            return byPriority != 0 ? byPriority : Long.compare(sequence, other.sequence);
        }
    }
}
