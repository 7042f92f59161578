/*
 * Reuses LoginActivity's web login screen but replaces both of its WebView clients, and offers a
 * lookup of one cookie that the WebView holds for a URL.
 */
package com.elvaren.reposta.activities;

import android.os.Bundle;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.daltaria.repostgram.LoginActivity;
import com.elvaren.reposta.R;

import app.callbacks.MultiWebChromeClient;

/**
 * The program's login screen: the Instagram web login of LoginActivity, whose chrome client
 * (MultiWebChromeClient mode 0) stores the session once the page has set the login cookies and
 * returns RESULT_OK.
 */
public class InstagramLoginActivity extends LoginActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView webView = findViewById(R.id.myWebView);
        // The chrome client ends the screen once the session is stored; the older client would close it on the
        // home page before that, so pages load in the WebView.
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new MultiWebChromeClient(this, 0));
    }

    /** The value of the cookie named name that the WebView holds for url, or null when there is none. */
    public static String getCookieValue(String url, String name) {
        // The WebView returns every cookie for url as one string of name=value pairs separated by
        // semicolons, or null when it has none.
        String cookies = CookieManager.getInstance().getCookie(url);
        if (cookies == null) {
            return null;
        }
        for (String cookie : cookies.split(";")) {
            // Splits only at the first equals sign, so a value containing '=' stays whole; for
            // example "a=1; b=x=y" with name b gives x=y.
            String[] pair = cookie.trim().split("=", 2);
            // A bare name with no '=' is skipped, and names are compared case-sensitively.
            if (pair.length == 2 && pair[0].equals(name)) {
                return pair[1];
            }
        }
        return null;
    }
}
