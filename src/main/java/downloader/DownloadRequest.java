package downloader;

/**
 * The request type that app.download.DownloadDatabase and DownloadResponse pass around; they use no member of it.
 */
public class DownloadRequest {
}
