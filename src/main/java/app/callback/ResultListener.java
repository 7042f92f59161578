package app.callback;

/**
 * A listener that is called when a result is available.
 */
public interface ResultListener {
    /**
     * Receives the provider, and reads the value through its get call.
     */
    void onResult(ResultProvider result);
}
