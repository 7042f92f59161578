package app.inappmessage;

import java.util.List;

import kotlin.coroutines.Continuation;

import kotlin.Unit;

/**
 * Stores, lists and clears cached in-app messages.
 */
public interface InAppMessageStore {

    /**
     * cleaning the cached in app messages
     */
    public Object cleanCachedInAppMessages(Continuation<? super Unit> continuation);

    /**
     * list in app messages
     */
    public Object listInAppMessages(
            Continuation<? super List<Object>> continuation
    );

    /**
     * saving an in app message
     */
    public Object saveInAppMessage(final Object message, Continuation<? super Unit> continuation);
}
