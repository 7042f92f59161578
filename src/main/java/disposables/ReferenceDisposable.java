package disposables;

import java.util.concurrent.atomic.AtomicReference;

import io.reactivex.rxjava3.disposables.Disposable;

/**
 * Holds another Disposable as its own atomic value.
 */
public final class ReferenceDisposable extends AtomicReference implements Disposable {
    private static final long serialVersionUID = - 754898800686245608L;

    @Override
    public final void dispose() {
        // Swaps in DISPOSED, so the held disposable is disposed at most once.
        DisposableHelper.disposeReference(this);

    }

    @Override
    public final boolean isDisposed() {
        return get() == DisposableHelper.DISPOSED;
    }
}
