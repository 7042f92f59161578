/* Stand-in for Fetch2 (com.tonyodev.fetch2), which no registry here serves: only the members the app
   calls. An instance really downloads each enqueued request over HTTP into its file and tells its
   listeners (queued, started, progress, completed, error) on the main thread. */
package com.tonyodev.fetch2;

import com.tonyodev.fetch2core.Func;

public interface Fetch {

    /** A new downloader for this configuration. */
    static Fetch getInstance(FetchConfiguration configuration) {
        return new FetchImpl(configuration);
    }

    Fetch addListener(FetchListener listener);

    /** Creates the request's file, then queues the download; func gets the request, func2 an enqueue error. */
    Fetch enqueue(Request request, Func<Request> func, Func<Error> func2);
}
