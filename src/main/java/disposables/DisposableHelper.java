/*
 * Provides lock-free helpers for a Disposable held in an AtomicReference, with the DISPOSED
 * constant as a terminal marker. Once a reference holds DISPOSED, disposeReference leaves it there
 * and replace disposes and rejects new values. setOnce accepts a value only into an empty slot.
 */
package disposables;

import io.reactivex.rxjava3.exceptions.ProtocolViolationException;

import java.util.concurrent.atomic.AtomicReference;

import reactive.Disposable;

public enum DisposableHelper implements Disposable {

    DISPOSED;

    @Override
    public final void dispose() {
    }
    DisposableHelper() {
    }
    public static void disposeReference(AtomicReference reference) {
        Disposable current = (Disposable)reference.get();
        DisposableHelper disposed = DISPOSED;
        if (current != disposed) {
            // getAndSet swaps in DISPOSED atomically, so only one concurrent caller receives the
            // old value and disposes it. Null means nothing was held.
            Disposable next = (Disposable)reference.getAndSet(disposed);
            if (next != disposed && next != null) {
                next.dispose();
            }

        }
    }

    public static boolean setOnce(AtomicReference upstream, Disposable next) {
        // retry while the slot is still empty
        do {
            if (upstream.compareAndSet(null, next)) {
                return true;
            }
        } while (upstream.get() == null);
        // The slot is already occupied, so the rejected value is disposed. An error is reported
        // only when the occupant is a live value rather than DISPOSED.
        next.dispose();
        if (upstream.get() != DISPOSED) {
            io.reactivex.rxjava3.plugins.RxJavaPlugins.onError(new ProtocolViolationException("Disposable already set!"));
        }

        return false;
    }

    public static boolean replace(AtomicReference upstream, Disposable next) {
        while(true) {
            Disposable current = (Disposable)upstream.get();
            if (current == DISPOSED) {
                if (next != null) {
                    next.dispose();
                }

                return false;
            }

            // If compareAndSet fails, the inner loop retries while the slot still holds current.
            // Otherwise the outer loop rereads it and checks again for DISPOSED. The replaced
            // value is not disposed.
            do {
                if (upstream.compareAndSet(current, next)) {
                    return true;
                }
            } while (upstream.get() == current);
        }
    }
}
