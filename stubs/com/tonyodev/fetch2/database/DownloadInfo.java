/* Stand-in for Fetch2 (com.tonyodev.fetch2), which no registry here serves: the state of one download. */
package com.tonyodev.fetch2.database;

import com.tonyodev.fetch2.Download;
import com.tonyodev.fetch2.Request;

public class DownloadInfo implements Download {
    private final Request request;

    /**
     * Unlike Fetch2's DownloadInfo, a database row with setters, this only wraps a request.
     */
    public DownloadInfo(Request request) {
        this.request = request;
    }

    public Request getRequest() {
        return request;
    }

    @Override
    public String getUrl() {
        return request.getUrl();
    }

    @Override
    public String getFile() {
        return request.getFile();
    }
}
