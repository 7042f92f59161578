/*
 * Declares the Retrofit HTTP calls used by the downloader services. Every method takes the full
 * request address through @Url, so the base URL configured on the Retrofit instance is replaced on
 * each call. Cookie, user-agent and app-id values are passed in by the caller as headers on each
 * request; Retrofit leaves out a header whose value is null. Methods returning JsonObject need a
 * Gson converter on the Retrofit instance, while ResponseBody methods return the raw body.
 */
package com.elvaren.reposta.webservices.api;

import androidx.annotation.Keep;

import com.google.gson.JsonObject;

import java.util.Map;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PartMap;
import retrofit2.http.Url;

@Keep
public interface RetrofitApiInterface {

    @GET
    Call<ResponseBody> getFullDetailInfoOfProfile(@Url String urlStr, @Header("Cookie") String cookie);

    /**
     * These fixed headers go on every call of this method in addition to the caller's user-agent.
     * Each PartMap entry becomes one multipart part named by its key.
     */
    @Headers({
            "accept: application/json, text/plain, /",
            "x-req: 1",
            "client: snaptik",
            "z: snaptik.tiktokvideodownloader.savetiktokvideo.nowatermark",
            "Host: api.downloadtiktokvideos.com",
            "randomid: 28"
    })
    @POST
    @Multipart
    Call<ResponseBody> getTikVideoApi(@Url String urlStr, @Header("user-agent") String userAgent, @PartMap Map<String, RequestBody> formdata);



    @GET
    Call<ResponseBody> getMainResponse(@Url String urlStr);


    @GET
    Call<ResponseBody> getTikVideoobj(@Url String urlStr, @Header("User-Agent") String userAgent);

    /**
     * Sends the video link as the single form field tiktokurl in a URL-encoded body.
     */
    @POST
    @FormUrlEncoded
    Call<ResponseBody> getTikResponse(@Url String urlStr, @Field("tiktokurl") String tiktokUrl);

    @GET
    Call<ResponseBody> getTikVideoResponse(@Url String urlStr, @Header("User-Agent") String userAgent, @Header("Cookie") String cookie);

    @GET
    Call<JsonObject> getInstagramData(@Url String urlStr, @Header("Cookie") String cookie, @Header("User-Agent") String userAgent, @Header("X-IG-App-ID") String appId);
    /**
     * Despite its name, this still sends whatever Cookie value the caller supplies.
     */
    @GET
    Call<JsonObject> getInstagramDataNoCookie(@Url String urlStr, @Header("Cookie") String cookie);
    @GET
    Call<JsonObject> getInstagramProfileDataAllImagesAndVideosBulk(@Url String urlStr, @Header("Cookie") String cookie, @Header("User-Agent") String userAgent);

    @GET
    Call<JsonObject> getInstagramProfileDataBulk(@Url String urlStr, @Header("Cookie") String cookie, @Header("User-Agent") String userAgent);

    @GET
    Call<JsonObject> getInstagramSearchResults(@Url String urlStr, @Header("Cookie") String cookie, @Header("User-Agent") String userAgent);
    @GET
    Call<JsonObject> getsnackvideoresult(@Url String urlStr);
}
