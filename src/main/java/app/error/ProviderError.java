package app.error;

/**
 * An unchecked Error that carries a message and, optionally, a cause.
 */
public final class ProviderError extends Error {
    public ProviderError(String message) {
        super(message);
    }

    public ProviderError(String message, Throwable cause) {
        super(message, cause);
    }
}
