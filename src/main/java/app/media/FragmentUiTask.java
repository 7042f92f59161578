/*
 * Runnable posted through runOnUiThread so that list loaders can change an ImageListFragment's
 * view from the UI thread, with the change chosen by a numeric kind fixed at construction.
 */
package app.media;

import android.view.View;

import com.elvaren.reposta.R;
import com.elvaren.reposta.utils.ToastHelper;

public final class FragmentUiTask implements Runnable {
    public final int kind;

    public final ImageListFragment fragment;

    public FragmentUiTask(ImageListFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        // Kind 1 hides the empty text and 2 shows it; 3 gives a success toast; 4 and every other
        // value, such as the 0 posted when loading fails, give the generic error toast.
        switch (kind) {
            case 1:
                fragment.binding.emptyText.setVisibility(View.GONE);
                return;

            case 2:
                fragment.binding.emptyText.setVisibility(View.VISIBLE);
                return;

            case 3:
                ToastHelper.showSuccess(fragment.requireActivity(), fragment.requireActivity().getString(R.string.file_del));
                return;

            case 4:
                ToastHelper.showError(fragment.requireActivity(), fragment.requireActivity().getString(R.string.error_occ));
                return;

            default:
                ToastHelper.showError(fragment.requireActivity(), fragment.requireActivity().getString(R.string.error_occ));
        }
    }
}
