/*
 * Scans a fixed images subfolder of the public Downloads directory for the fragment it holds, and
 * also acts as that fragment's refresh listener and as the delete callback handed to its adapter.
 * run executes off the main thread from loadImages, fills the fragment's images list newest first,
 * and then posts the empty-text change to the UI thread.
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
 * ImageListFragment.
 */
public final class ImageLoader implements FileDeletedCallback, SwipeRefreshLayout.OnRefreshListener, Action {
    public final ImageListFragment owner;

    public ImageLoader(ImageListFragment imageListFragment) {
        owner = imageListFragment;
    }

    @Override
    public void onRefresh() {
        ImageListFragment fragment = owner;
        fragment.loadImages();
        // loadImages only schedules the scan, so the spinner stops before the new list arrives.
        fragment.binding.swipeRefresh.setRefreshing(false);
    }

    @Override
    public void onFileDeleted(String path) {
        ImageListFragment fragment = owner;
        if (path == null) {
            fragment.requireActivity().runOnUiThread(new FragmentUiTask(fragment, 4));
        } else {
            ToastHelper.handleMediaFile(fragment.requireActivity(), path, "i");
            fragment.loadImages();
        }
    }

    @Override
    public void run() {
        File[] listFiles;
        ImageListFragment fragment = owner;
        // A new list replaces the old one, so the adapter built on completion sees only this
        // scan's files; an exception thrown in run reaches the observer's onError instead, and no
        // adapter is set.
        fragment.images = new ArrayList();
        File dir = new File(new StringBuilder().append(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)).append("//Reposta/images/").toString());
        // listFiles returns null for a missing or unreadable folder; that case is handled like an
        // empty folder and shows the empty text.
        listFiles = dir.listFiles();
        if (listFiles != null && listFiles.length > 1) {
            Arrays.sort(listFiles, LastModifiedFileComparator.LASTMODIFIED_REVERSE);
        }
        if (listFiles != null && listFiles.length > 0) {
            fragment.images.addAll(Arrays.asList(listFiles));
            fragment.requireActivity().runOnUiThread(new FragmentUiTask(fragment, 1));
        } else {
            fragment.requireActivity().runOnUiThread(new FragmentUiTask(fragment, 2));
        }
    }
}
