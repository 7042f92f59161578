/* Stand-in for Firebase Performance's OkHttp wrapper (com.google.firebase:firebase-perf, whose plugin and
 * service are not here): it executes the call; no timing is recorded. */
package com.google.firebase.perf.network;

import java.io.IOException;
import okhttp3.Call;
import okhttp3.Response;

/**
 * Unlike the library, it offers no enqueue for asynchronous calls.
 */
public final class FirebasePerfOkHttpClient {
    private FirebasePerfOkHttpClient() {
    }

    public static Response execute(Call call) throws IOException {
        return call.execute();
    }
}
