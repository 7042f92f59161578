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
        ImageListFragment f = owner;
        // The list is not cleared here; run replaces it. setRefreshing(false) runs before the scan
        // finishes.
        f.loadImages();
        ((SwipeRefreshLayout) f.binding.swipeRefresh).setRefreshing(false);
    }

    @Override
    public void onFileDeleted(String imagePath) {
        ImageListFragment f = owner;
        // A null path shows the error toast. Otherwise the file is passed on with type "i" and the
        // list is rescanned.
        if (imagePath == null) {
            f.requireActivity().runOnUiThread(new FragmentUiTask(f, 4));
        } else {
            ToastHelper.handleMediaFile(f.requireActivity(), imagePath, "i");
            f.loadImages();
        }
    }

    @Override
    public void run() {
        File[] listFiles;
        ImageListFragment f = owner;
        f.images = new ArrayList();
        File dir = new File(new StringBuilder().append(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)).append("//Reposta/images/").toString());
        // listFiles returns null when the folder is missing or unreadable; that shows the empty
        // text.
        listFiles = dir.listFiles();
        if (listFiles != null && listFiles.length > 1) {
            Arrays.sort(listFiles, LastModifiedFileComparator.LASTMODIFIED_REVERSE);
        }
        if (listFiles != null && listFiles.length > 0) {
            // Every entry is added newest first, with no extension filter.
            f.images.addAll(Arrays.asList(listFiles));
            f.requireActivity().runOnUiThread(new FragmentUiTask(f, 1));
        } else {
            f.requireActivity().runOnUiThread(new FragmentUiTask(f, 2));
        }
    }
}
