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

public class VideoListFragment extends Fragment {

    public MediaListBinding binding;
    public ArrayList videos;

    /**
     * Rebuilds the list. VideoLoader fills videos on the background scheduler, then ListObserver
     * kind 1 installs the adapter. An exception while building or subscribing the chain is logged
     * and shows the generic error toast through VideoUiTask kind 0.
     */
    public final void loadVideos() {
        try {
            // Scans the folder on a worker scheduler and reports completion on the main thread.
            VideoLoader task = new VideoLoader(this);
            io.reactivex.rxjava3.internal.operators.completable.aux_2 source = new io.reactivex.rxjava3.internal.operators.completable.aux_2(task);
            coJ worker = WorkSchedulers.background;
            Objects.requireNonNull(worker, "scheduler is null");
            AsyncOperation subscribed = new io.reactivex.rxjava3.internal.operators.completable.YhXde_2(source, worker);
            LooperScheduler main = MainThreadSchedulers.main;
            if (main == null) {
                throw new NullPointerException("scheduler == null");
            }
            ListObserver observer = new ListObserver(this, 1);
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
            requireActivity().runOnUiThread(new VideoUiTask(this, 0));
            e.printStackTrace();
        }
    }

    public VideoListFragment() {
        // Activity-result launchers must be registered before the fragment is created, so this
        // happens in the constructor. VideoLoader.onResult receives the result.
        registerForActivityResult(
                new ResultContract(3),
                new VideoLoader(this)
        );
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The fragment instance and its videos field survive configuration changes. The binding is
        // still rebuilt in every onCreateView.
        setRetainInstance(true);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = MediaListBinding.inflate(inflater, container);

        // Starts with an empty list until the scan replaces it.
        videos = new ArrayList();
        ((SwipeRefreshLayout) binding.swipeRefresh).setOnRefreshListener(new VideoLoader(this));
        loadVideos();

        return (RelativeLayout) binding.rootView;
    }
}
