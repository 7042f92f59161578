/*
 * Completion observer for the list loads: kind 0 belongs to an ImageListFragment and any other
 * kind to a VideoListFragment, and the kind decides which cast and which UI step onComplete
 * performs.
 */
package app.media;

import androidx.fragment.app.Fragment;

import app.gallery.ImageFileAdapter;
import app.rx.AtomicDisposable;

public final class ListObserver extends AtomicDisposable {
    public final int kind;

    public final Fragment fragment;

    public ListObserver(Fragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onComplete() {
        switch (kind) {
            case 0:
                ImageListFragment imageListFragment = (ImageListFragment) fragment;
                // Runs only after the scan has finished, so images is already filled; a new
                // ImageLoader becomes the adapter's delete callback.
                ImageFileAdapter adapter = new ImageFileAdapter(imageListFragment.getActivity(), imageListFragment.images, new ImageLoader(imageListFragment));
                imageListFragment.binding.recyclerView.setAdapter(adapter);
                return;

            default:
                VideoListFragment videoListFragment = (VideoListFragment) fragment;
                // This already runs on the main thread through observeOn, so runOnUiThread runs
                // the kind 3 task, which sets the video adapter, at once.
                videoListFragment.requireActivity().runOnUiThread(new VideoUiTask(videoListFragment, 3));
        }
    }

    private final void ignoreError(Throwable e) {

    }

    private final void handleError(Throwable e) {

    }

    @Override
    public final void onError(Throwable e) {
        switch (kind) {
            case 0:
                ignoreError(e);
                return;

            default:
                handleError(e);
        }
    }
}
