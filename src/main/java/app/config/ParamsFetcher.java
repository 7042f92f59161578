package app.config;

import kotlin.coroutines.Continuation;

/**
 * Fetches params from the OneSignal backend.
 */
public interface ParamsFetcher {

    /**
     * Returns an Object as Kotlin suspend functions do; the continuation receives the result.
     */
    public Object fetchParams(
            String app,
            String pk,
            Continuation<? super Object> continuation
    );
}
