/*
 * Builds one shared Retrofit service on first request and gives the same instance to every later
 * caller. Responses are converted with Gson, and callbacks are posted to the main looper, so
 * enqueue callbacks may touch views.
 */
package com.elvaren.reposta.webservices.api;

import android.os.Handler;
import android.os.Looper;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/** The app's one Retrofit service. Every method of the interface takes its full URL (@Url), so the base URL is only nominal. */
public final class RetrofitClient {
    private static RetrofitApiInterface client;

    private RetrofitClient() {
    }

    public static synchronized RetrofitApiInterface getClient() {
        // getClient is synchronized, so two first calls on different threads still build only one
        // service.
        if (client == null) {
            client = new Retrofit.Builder()
                    .baseUrl("https://www.instagram.com/")
                    .addConverterFactory(GsonConverterFactory.create())
                    // callbacks on the main thread, as Retrofit does on a device (it tells Android by the VM's name)
                    .callbackExecutor(command -> new Handler(Looper.getMainLooper()).post(command))
                    .build()
                    .create(RetrofitApiInterface.class);
        }
        return client;
    }
}
