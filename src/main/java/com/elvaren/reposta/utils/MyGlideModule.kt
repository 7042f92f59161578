/*
 * Glide module that sends Glide's URL image fetches through an OkHttp client with timeouts, full
 * body logging and RequestInterceptor. registerComponents builds the client and replaces Glide's
 * default GlideUrl-to-InputStream loader with one backed by it. applyOptions leaves Glide's
 * defaults unchanged.
 */
package com.elvaren.reposta.utils

import android.content.Context
import com.bumptech.glide.Glide
import com.bumptech.glide.GlideBuilder
import com.bumptech.glide.Registry
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.module.AppGlideModule
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import java.io.InputStream
import java.util.concurrent.TimeUnit

class MyGlideModule : AppGlideModule() {
    override fun applyOptions(context: Context, builder: GlideBuilder) {

    }

    override fun registerComponents(context: Context, glide: Glide, registry: Registry) {
        val okHttpClient = try {
            val builder = OkHttpClient.Builder()

            // callTimeout caps the whole call at 15 s, so it can end a slow fetch before the 30 s
            // connect or read limits do: 10 s connecting plus 10 s reading fails at 15 s.
            builder.callTimeout(15, TimeUnit.SECONDS)
                .connectTimeout(30, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)

            val logger = HttpLoggingInterceptor()
            logger.level = HttpLoggingInterceptor.Level.BODY
            // The logger is added before RequestInterceptor, so it logs the request before that
            // interceptor handles it.
            builder.addInterceptor(logger)

            val requestInterceptor = RequestInterceptor()
            builder.addInterceptor(requestInterceptor)
            builder.build()
        } catch (e: Exception) {
            throw RuntimeException(e)
        }

        registry.replace(
            GlideUrl::class.java, InputStream::class.java,
            OkHttpUrlLoader.Factory(okHttpClient)
        )
    }


}
