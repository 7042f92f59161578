package app.callbacks;

import android.util.Log;

import app.rx.AtomicDisposable;

/**
 * Only completion is logged, at error level; onError ignores the throwable.
 */
public final class RxCompletionLogger extends AtomicDisposable {
    @Override
    public final void onComplete() {
        Log.e("configureRxJavaSuccessHandler", "Done");
    }

    @Override
    public final void onError(final Throwable t) {
    }
}
