/*
 * Message-only RuntimeException whose fillInStackTrace override returns without capturing, so
 * construction skips the stack walk and the trace stays empty.
 */
package text;

public final class LightweightException extends RuntimeException {
    private static final long serialVersionUID = 3875212506787802066L;

    // Skips capturing the stack trace.
    @Override
    public final synchronized Throwable fillInStackTrace() {
        return this;
    }

    public LightweightException(String message) {
        super(message);
    }
}
