/*
 * Rx observer built on AtomicDisposable that only reports the end of a stream, under one shared
 * tag, with the Throwable's stack trace attached on failure.
 */
package app.callbacks;

import android.util.Log;

import app.rx.AtomicDisposable;

/**
 * Completion and failure are logged, at error level.
 */
public final class RxCompletionLogger extends AtomicDisposable {
    @Override
    public final void onComplete() {
        Log.e("configureRxJavaSuccessHandler", "Done");
    }

    @Override
    public final void onError(final Throwable t) {
        Log.e("configureRxJavaSuccessHandler", "Failed", t);
    }
}
