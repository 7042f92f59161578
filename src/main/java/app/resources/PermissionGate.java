/*
 * Contract for a shareable flag plus a suspend-style permission request yielding Boolean.
 */
package app.resources;

import kotlin.coroutines.Continuation;

public interface PermissionGate {
    boolean isShared();

    void setShared(boolean shared);

    Object requestPermission(Continuation<? super Boolean> continuation);
}
