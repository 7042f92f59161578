/*
 * Carries one download response: status, range support, content length, body stream, the request
 * object, message, headers, cache flag and URL. All fields are final and public. Only content
 * length and the cache flag also have getters.
 */
package app.download;

import downloader.DownloadRequest;

import java.io.InputStream;
import java.util.LinkedHashMap;

public final class DownloadResponse {

    public final long getContentLength() {
        return this.contentLength;
    }

    public final boolean isFromCache() {
        return this.fromCache;
    }

    /**
     * Arguments are stored as given, with no copy, so the caller's header map and body stream are
     * shared with this object.
     */
    public DownloadResponse(int statusCode, boolean acceptsRanges, long contentLength, InputStream body, DownloadRequest protocol, String message, LinkedHashMap responseHeaders, boolean fromCache, String url) {
        this.statusCode = statusCode;
        this.acceptsRanges = acceptsRanges;
        this.contentLength = contentLength;
        this.body = body;
        this.protocol = protocol;
        this.message = message;
        this.responseHeaders = responseHeaders;
        this.fromCache = fromCache;
        this.url = url;
    }

    public final int statusCode;
    public final boolean acceptsRanges;
    public final boolean fromCache;
    public final long contentLength;
    public final InputStream body;
    public final DownloadRequest protocol;
    public final String message;
    public final LinkedHashMap responseHeaders;
    public final String url;
}
