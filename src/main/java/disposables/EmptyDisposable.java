package disposables;

import io.reactivex.rxjava3.disposables.Disposable;

/**
 * Both constants do nothing when disposed, and disposing them again is harmless.
 */
public enum EmptyDisposable implements Disposable {
   INSTANCE,
    NEVER;
    @Override
    public final void dispose() {
    }

    /** INSTANCE stands for a source that is already over; NEVER for one that never ends. */
    @Override
    public final boolean isDisposed() {
        return this == INSTANCE;
    }
    EmptyDisposable() {
    }
}
