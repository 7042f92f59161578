/*
 * Callback with two outcomes: failure with no detail, or success carrying a string.
 */
package callback;

public interface ResultCallback {
    void onFailure();

    void onSuccess(String result);
}
