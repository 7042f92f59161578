/*
 * A Handler that keeps an int code and acts on no message. handleMessage and every private helper
 * have empty bodies, so each Message it receives is taken off the queue and dropped.
 */
package webdownload;

import android.os.Handler;
import android.os.Message;

public final class MessageCodeHandler extends Handler {
    public final int code;

    /**
     * The no-argument super() binds the handler to the current thread's Looper, so it must be
     * built on a thread that has one.
     */
    public MessageCodeHandler(int code) {
        super();
        this.code = code;
    }

    @Override
    public final void handleMessage(Message msg) {
        // No message is acted on, whatever the code.
    }

    private final void ignoreMessage(Message message) {
    }

    private final void skipMessage(Message message) {
    }

    private final void dropMessage(Message message) {
    }

    private final void discardMessage(Message message) {
    }

    private final void consumeMessage(Message message) {
    }

    private final void swallowMessage(Message message) {
    }

    private final void absorbMessage(Message message) {
    }

    private final void muteMessage(Message message) {
    }

    private final void drainMessage(Message message) {
    }
}
