/*
 * Kotlin suspend-style sender of a receive receipt for a message id, user id and base URL,
 * completing with Unit.
 */
package app.receipt;

import kotlin.coroutines.Continuation;

import kotlin.Unit;

public interface ReceiptSender {
    Object sendReceiveReceipt(String messageId, String userId, String baseUrl, Continuation<? super Unit> continuation);
}
