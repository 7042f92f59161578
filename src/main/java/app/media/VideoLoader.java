/*
 * Scans a fixed videos subfolder of the public Downloads directory for its VideoListFragment, and
 * acts as that fragment's refresh listener and as the delete callback given to its adapter.
 * loadVideos runs it on the io scheduler, where it rebuilds the videos list with the newest file
 * first and posts a VideoUiTask that shows or hides the empty text. run catches and prints every
 * throwable, so the Completable completes and the adapter step follows even after a failure.
 */
package app.media;

import android.os.Environment;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.elvaren.reposta.utils.ToastHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

import org.apache.commons.io.comparator.LastModifiedFileComparator;

import callbacks.FileDeletedCallback;
import io.reactivex.rxjava3.functions.Action;

/**
 * Refresh listener, task callback and background scan for one
 * VideoListFragment.
 */
public final class VideoLoader implements SwipeRefreshLayout.OnRefreshListener, FileDeletedCallback, Action {
    public final VideoListFragment owner;

    public VideoLoader(VideoListFragment videoListFragment) {
        this.owner = videoListFragment;
    }

    @Override
    public void onRefresh() {
        VideoListFragment videoListFragment = owner;
        // Because the list is reset here as well as in run, it stays empty until the new scan
        // fills it; the spinner stops at once, since loadVideos only schedules the scan.
        videoListFragment.videos = new ArrayList();
        videoListFragment.loadVideos();
        videoListFragment.binding.swipeRefresh.setRefreshing(false);
    }

    @Override
    public void onFileDeleted(String path) {
        VideoListFragment videoListFragment = owner;
        if (path == null) {
            // A null path gets the generic error toast (kind 5); any other path goes to
            // handleMediaFile, and the list reloads.
            videoListFragment.requireActivity().runOnUiThread(new VideoUiTask(videoListFragment, 5));
        } else {
            ToastHelper.handleMediaFile(videoListFragment.requireActivity(), path, "v");
            videoListFragment.loadVideos();
        }
    }

    @Override
    public void run() {
        File[] listFiles;
        VideoListFragment videoListFragment = owner;
        try {
            videoListFragment.videos = new ArrayList();
            File folder = new File(new StringBuilder().append(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)).append("//Reposta/videos/").toString());
            listFiles = folder.listFiles();
            if (listFiles != null && listFiles.length > 1) {
                Arrays.sort(listFiles, LastModifiedFileComparator.LASTMODIFIED_REVERSE);
            }
            if (listFiles != null && listFiles.length > 0) {
                int count = listFiles.length;
                for (int i = 0; i < count; i++) {
                    File file = listFiles[i];
                    // Only names ending in .mp4, .mkv or .webm are kept, and the suffix check is
                    // case-sensitive. If the folder holds only other files, the empty text shows.
                    if (file.getAbsolutePath().endsWith(".mp4") || file.getAbsolutePath().endsWith(".mkv") || file.getAbsolutePath().endsWith(".webm")) {
                        videoListFragment.videos.add(file);
                    }
                }
                // Example: a.mp4, b.MKV and notes.txt, sorted newest first, keep only a.mp4, so
                // kind 1 hides the empty text; if none are kept, kind 2 shows it.
                videoListFragment.requireActivity().runOnUiThread(new VideoUiTask(videoListFragment, videoListFragment.videos.isEmpty() ? 2 : 1));
                return;
            }
            videoListFragment.requireActivity().runOnUiThread(new VideoUiTask(videoListFragment, 2));
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }
}
