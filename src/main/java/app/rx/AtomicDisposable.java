package app.rx;

import io.reactivex.rxjava3.exceptions.ProtocolViolationException;

import java.util.concurrent.atomic.AtomicReference;

import disposables.DisposableHelper;
import helpers.ActivityGuard;
import io.reactivex.rxjava3.core.CompletableObserver;
import io.reactivex.rxjava3.plugins.RxJavaPlugins;

public abstract class AtomicDisposable implements CompletableObserver, io.reactivex.rxjava3.disposables.Disposable {
    public final AtomicReference<io.reactivex.rxjava3.disposables.Disposable> subscription;

    public AtomicDisposable() {
        this.subscription = new AtomicReference<>();
    }

    @Override
    public final void onSubscribe(io.reactivex.rxjava3.disposables.Disposable resource) {
        // Only the first resource is kept; a later one is disposed and reported.
        while (!this.subscription.compareAndSet(null, resource)) {
            // A null here means the slot was emptied after the failed swap, so the swap is
            // retried.
            if (this.subscription.get() != null) {
                resource.dispose();
                // If this was already disposed, the late resource is disposed without a report.
                // Only a second subscription on a live instance is reported.
                if (this.subscription.get() != DisposableHelper.DISPOSED) {
                    Class<?> thisClass = getClass();
                    RxJavaPlugins.onError(new ProtocolViolationException(ActivityGuard.concat("It is not allowed to subscribe with a(n) ", thisClass.getName(), " multiple times. Please create a fresh instance of ", thisClass.getName(), " and subscribe that to the target source instead.")));
                }
                break;
            }
        }
    }

    @Override
    public final void dispose() {
        DisposableHelper.disposeReference(this.subscription);
    }

    @Override
    public final boolean isDisposed() {
        return this.subscription.get() == DisposableHelper.DISPOSED;
    }
}
