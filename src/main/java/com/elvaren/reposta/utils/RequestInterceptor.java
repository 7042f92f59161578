/*
 * OkHttp interceptor that adds the shared user agent to any request without one and leaves
 * requests that already set one untouched.
 */
package com.elvaren.reposta.utils;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/** Gives the image requests of MyGlideModule the app's user agent when they carry none. */
public class RequestInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        if (request.header("User-Agent") == null) {
            // Requests are immutable, so a rebuilt copy carrying the header is passed on.
            request = request.newBuilder().header("User-Agent", ToastHelper.getUserAgent()).build();
        }
        return chain.proceed(request);
    }
}
