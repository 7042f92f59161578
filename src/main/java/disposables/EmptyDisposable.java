/*
 * Two constant Disposable instances, INSTANCE and NEVER, whose dispose does nothing.
 */
package disposables;

import reactive.Disposable;

public enum EmptyDisposable implements Disposable {
   INSTANCE,
    NEVER;
    @Override
    public final void dispose() {
    }
    EmptyDisposable() {
    }
}
