/*
 * Fragment that lists image files: onCreateView inflates the layout, makes a fresh list and starts
 * loadImages, which runs an ImageLoader scan on the RxJava io scheduler. When the scan completes,
 * a ListObserver of kind 0 is called on the Android main thread and builds the adapter from the
 * images field the scan just filled. ImageLoader is also the pull-to-refresh listener, so a swipe
 * repeats the whole load.
 */
package app.media;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import app.binding.MediaListBinding;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.exceptions.Exceptions;
import io.reactivex.rxjava3.plugins.RxJavaPlugins;

import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Objects;

public class ImageListFragment extends Fragment {

    public MediaListBinding binding;
    public ArrayList images;

    public final void loadImages() {
        try {
            // Scans the folder on a worker scheduler and reports completion on the main thread.
            ImageLoader task = new ImageLoader(this);
            Completable source = Completable.fromAction(task);
            Scheduler worker = Schedulers.io();
            Objects.requireNonNull(worker, "scheduler is null");
            Completable subscribed = source.subscribeOn(worker);
            Scheduler main = AndroidSchedulers.mainThread();
            if (main == null) {
                throw new NullPointerException("scheduler == null");
            }
            ListObserver observer = new ListObserver(this, 0);
            try {
                subscribed.observeOn(main).subscribe(observer);
            } catch (NullPointerException e) {
                throw e;
            } catch (Throwable e) {
                // Fatal errors are rethrown unchanged; others go to the global RxJava error
                // handler and then leave wrapped in a NullPointerException, which the outer catch
                // turns into the error toast.
                Exceptions.throwIfFatal(e);
                RxJavaPlugins.onError(e);
                NullPointerException npe = new NullPointerException("Actually not, but can't pass out an exception otherwise...");
                npe.initCause(e);
                throw npe;
            }
        } catch (Exception e) {
            // Kind 0 has no case of its own in FragmentUiTask, so it shows the generic error
            // toast.
            requireActivity().runOnUiThread(new FragmentUiTask(this, 0));
            e.printStackTrace();
        }
    }

    public ImageListFragment() {
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Keeps this instance across configuration changes; onCreateView still runs again for the
        // new view and reloads.
        setRetainInstance(true);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = MediaListBinding.inflate(inflater, container);

        images = new ArrayList();
        binding.swipeRefresh.setOnRefreshListener(new ImageLoader(this));
        loadImages();

        return binding.rootView;
    }
}
