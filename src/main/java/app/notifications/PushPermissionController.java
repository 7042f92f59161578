/*
 * Contract for requesting notification permission. The prompt method follows Kotlin's suspend
 * convention and delivers its Boolean through the Continuation.
 */
package app.notifications;

import kotlin.coroutines.Continuation;

public interface PushPermissionController {
    boolean getCanRequestPermission();

    boolean getHasSubscribers();

    Object prompt(boolean fallbackToSettings, Continuation<? super Boolean> continuation);

    void subscribe(Object handler);

    void unsubscribe(Object handler);
}
