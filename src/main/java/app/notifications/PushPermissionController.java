package app.notifications;

import com.onesignal.common.events.IEventNotifier;

import kotlin.coroutines.Continuation;

public interface PushPermissionController extends IEventNotifier {
    boolean getCanRequestPermission();

    @Override
    boolean getHasSubscribers();

    /**
     * Suspending prompt; the Boolean result is delivered through the continuation.
     */
    Object prompt(boolean z, Continuation<? super Boolean> continuation);

    @Override
    void subscribe(Object handler);

    @Override
    void unsubscribe(Object handler);
}
