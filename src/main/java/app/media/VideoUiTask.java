/*
 * Runnable that applies one UI change to a VideoListFragment, chosen by a numeric kind: it toggles
 * the empty text, sets the list adapter, or shows an error toast.
 */
package app.media;

import android.view.View;

import com.elvaren.reposta.R;
import com.elvaren.reposta.utils.ToastHelper;

import app.gallery.ImageFileAdapter;

public final class VideoUiTask implements Runnable {

    public final VideoListFragment fragment;
    public final int kind;

    public VideoUiTask(VideoListFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 1:
                fragment.binding.emptyText.setVisibility(View.GONE);
                return;

            case 2:
                fragment.binding.emptyText.setVisibility(View.VISIBLE);
                return;

            case 3:
                // Reads videos when the task runs, after the scan has filled it; a fresh
                // VideoLoader becomes the adapter's delete callback, so a deletion reloads the
                // list.
                ImageFileAdapter adapter = new ImageFileAdapter(fragment.requireActivity(), fragment.videos, new VideoLoader(fragment));
                fragment.binding.recyclerView.setAdapter(adapter);
                return;

            case 4:
                ToastHelper.showError(fragment.requireActivity(), fragment.requireActivity().getString(R.string.file_del));
                return;

            case 5:
                ToastHelper.showError(fragment.requireActivity(), fragment.requireActivity().getString(R.string.error_occ));
                return;

            // Reached by kind 0 from a failed loadVideos and by any other kind without a case.
            default:
                ToastHelper.showError(fragment.requireActivity(), fragment.requireActivity().getString(R.string.error_occ));
        }
    }
}
