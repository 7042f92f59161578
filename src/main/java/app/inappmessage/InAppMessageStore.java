package app.inappmessage;

import java.util.List;

import kotlin.coroutines.Continuation;

import app.result.ReceiptResult;

/**
 * Stores, lists and clears cached in-app messages.
 */
public interface InAppMessageStore {

    /**
     * cleaning the cached in app messages
     */
    public Object cleanCachedInAppMessages(Continuation<? super ReceiptResult> cancellationSignal);

    /**
     * list in app messages
     */
    public Object listInAppMessages(
            Continuation<? super List<com.onesignal.inAppMessages.internal.aux_2>> cancellationSignal
    );

    /**
     * saving an in app message
     */
    public Object saveInAppMessage(final com.onesignal.inAppMessages.internal.aux_2 message, Continuation<? super ReceiptResult> cancellationSignal);
}
