/*
 * Kotlin suspend-style lookup of a UUID, delivered through the Continuation or as the returned
 * Object.
 */
package app.push;

import java.util.UUID;

import kotlin.coroutines.Continuation;

public interface UserIdProvider {
    Object getId(Continuation<? super UUID> continuation);
}
