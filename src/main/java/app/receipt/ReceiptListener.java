/*
 * Callback that is handed a message id so that a receive receipt can be queued for it.
 */
package app.receipt;

public interface ReceiptListener {
    void enqueueReceiveReceipt(String messageId);
}
