package com.elvaren.reposta.utils.api;

import androidx.annotation.Keep;

import com.google.gson.cOC_2;

import java.util.Map;

import okhttp3.coM8;
import okhttp3.pRnki_2;

import retrofit2.YhXde_2;

import te.COR_2;
import te.NJI_2;
import te.YJMde_2;
import te.YJN_2;
import te.YhZ_2;
import te.cOPde_2;
import te.coJ;
import te.nJF_2;

/**
 * Kept through shrinking, because the library reads the method names and annotations at runtime.
 */
@Keep
public interface RetrofitApiInterface {

    /**
     * Each method takes the full request URL as a parameter, so no base path applies.
     */
    @YJMde_2
    YhXde_2<coM8> getFullDetailInfoOfProfile(@NJI_2 String urlStr, @coJ("Cookie") String cookie);

    /**
     * These header values are fixed for every call. Only the user agent and form data vary.
     */
    @cOPde_2({
            "accept: application/json, text/plain, /",
            "x-req: 1",
            "client: snaptik",
            "z: snaptik.tiktokvideodownloader.savetiktokvideo.nowatermark",
            "Host: api.downloadtiktokvideos.com",
            "randomid: 28"
    })
    @te.cOC_2
    @COR_2
    YhXde_2<coM8> getTikVideoApi(@NJI_2 String urlStr, @coJ("user-agent") String userAgent, @nJF_2 Map<String, pRnki_2> formdata);



    @YJMde_2
    YhXde_2<coM8> getMainResponse(@NJI_2 String urlStr);


    @YJMde_2
    YhXde_2<coM8> getTikVideoobj(@NJI_2 String urlStr, @coJ("User-Agent") String user_agent);

    @te.cOC_2
    @YJN_2
    YhXde_2<coM8> getTikResponse(@NJI_2 String urlStr, @YhZ_2("tiktokurl") String taukurl);

    @YJMde_2
    YhXde_2<coM8> getTikVideoResponse(@NJI_2 String urlStr, @coJ("User-Agent") String user_agent, @coJ("Cookie") String cookie);

    @YJMde_2
    YhXde_2<cOC_2> getInstagramData(@NJI_2 String urlStr, @coJ("Cookie") String cookie, @coJ("User-Agent") String user);
    /**
     * Takes a caller-supplied Cookie header like the other methods, but sends no User-Agent
     * header.
     */
    @YJMde_2
    YhXde_2<cOC_2> getInstagramDataNoCookie(@NJI_2 String urlStr, @coJ("Cookie") String cookie);
    @YJMde_2
    YhXde_2<cOC_2> getInstagramProfileDataAllImagesAndVideosBulk(@NJI_2 String urlStr, @coJ("Cookie") String cookie, @coJ("User-Agent") String user);

    @YJMde_2
    YhXde_2<cOC_2> getInstagramProfileDataBulk(@NJI_2 String urlStr, @coJ("Cookie") String cookie, @coJ("User-Agent") String user);

    @YJMde_2
    YhXde_2<cOC_2> getInstagramSearchResults(@NJI_2 String urlStr, @coJ("Cookie") String cookie, @coJ("User-Agent") String user);
    @YJMde_2
    YhXde_2<cOC_2> getsnackvideoresult(@NJI_2 String urlStr);
}
