/* Stand-in for Fetch2 (com.tonyodev.fetch2), which no registry here serves: a download request, a link
   and the file it is written to. */
package com.tonyodev.fetch2;

/**
 * Unlike Fetch2's Request, it has no id, headers, tag or group.
 */
public class Request {
    private final String url;
    private final String file;
    private Priority priority = Priority.NORMAL;
    private NetworkType networkType = NetworkType.ALL;

    public Request(String url, String file) {
        if (url == null || file == null) {
            throw new NullPointerException("url and file must not be null");
        }
        this.url = url;
        this.file = file;
    }

    public String getUrl() {
        return url;
    }

    public String getFile() {
        return file;
    }

    public Priority getPriority() {
        return priority;
    }

    /** Higher priorities are taken from the queue first. */
    public void setPriority(Priority priority) {
        this.priority = priority;
    }

    public NetworkType getNetworkType() {
        return networkType;
    }

    public void setNetworkType(NetworkType networkType) {
        this.networkType = networkType;
    }
}
