package app.error;

/**
 * An Error, not an Exception, so catch (Exception) blocks do not stop it.
 */
public final class ProviderError extends Error {
    public ProviderError(String str) {
        super(str);
    }

    public ProviderError(String str, Throwable th) {
        super(str, th);
    }
}
