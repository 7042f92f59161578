package app.media;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.binding.MediaListBinding;
import app.contracts.ResultContract;
import app.looper.LooperScheduler;
import app.mainthread.MainThreadSchedulers;
import app.reactive.AsyncOperation;
import app.schedulers.WorkSchedulers;

import io.reactivex.rxjava3.internal.schedulers.coJ;

import java.util.ArrayList;
import java.util.Objects;

public class ImageListFragment extends Fragment {

    public MediaListBinding binding;
    public ArrayList images;

    /**
     * Rebuilds the list. ImageLoader fills images on the background scheduler, then ListObserver
     * kind 0 sets the adapter on completion. An exception while building or subscribing the chain
     * is logged and shows the generic error toast.
     */
    public final void loadImages() {
        try {
            // Scans the folder on a worker scheduler and reports completion on the main thread.
            ImageLoader task = new ImageLoader(this);
            io.reactivex.rxjava3.internal.operators.completable.aux_2 source = new io.reactivex.rxjava3.internal.operators.completable.aux_2(task);
            coJ worker = WorkSchedulers.background;
            Objects.requireNonNull(worker, "scheduler is null");
            AsyncOperation subscribed = new io.reactivex.rxjava3.internal.operators.completable.YhXde_2(source, worker);
            LooperScheduler main = MainThreadSchedulers.main;
            if (main == null) {
                throw new NullPointerException("scheduler == null");
            }
            ListObserver observer = new ListObserver(this, 0);
            // A NullPointerException passes through unchanged. Any other throwable is wrapped in
            // one so it can leave this block, and the outer catch then handles it.
            try {
                subscribed.subscribe(new io.reactivex.rxjava3.internal.operators.completable.Ahx_2(observer, main));
            } catch (NullPointerException e) {
                throw e;
            } catch (Throwable e) {
                android.support.v4.media.session.aux_2.coM8(e);
                android.support.v4.media.session.aux_2.NJI(e);
                NullPointerException npe = new NullPointerException("Actually not, but can't pass out an exception otherwise...");
                npe.initCause(e);
                throw npe;
            }
        } catch (Exception e) {
            // Kind 0 falls to the default branch, which is the generic error toast.
            requireActivity().runOnUiThread(new FragmentUiTask(this, 0));
            e.printStackTrace();
        }
    }

    public ImageListFragment() {
        // Activity-result launchers must be registered before the fragment is created, so this
        // happens in the constructor.
        registerForActivityResult(
                new ResultContract(3),
                new ImageLoader(this)
        );
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The fragment instance and its images field survive configuration changes. The binding is
        // still rebuilt in every onCreateView.
        setRetainInstance(true);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = MediaListBinding.inflate(inflater, container);

        // Starts with an empty list until the scan replaces it.
        images = new ArrayList();
        ((SwipeRefreshLayout) binding.swipeRefresh).setOnRefreshListener(new ImageLoader(this));
        loadImages();

        return (RelativeLayout) binding.rootView;
    }
}
