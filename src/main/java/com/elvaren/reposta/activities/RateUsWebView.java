/*
 * Minimal in-app browser: a WebView built in code, with JavaScript on, loads the link extra, and
 * back steps through the page history before it leaves.
 */
package com.elvaren.reposta.activities;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import Dialogs.BaseActivity;

/**
 * Opened from a "rate" push: shows the page whose address came as the extra "link".
 */
public class RateUsWebView extends BaseActivity {

    public WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        webView = new WebView(this);
        setContentView(webView);
        webView.getSettings().setJavaScriptEnabled(true);
        // links inside the page stay in this screen
        webView.setWebViewClient(new WebViewClient());
        String link = getIntent().getStringExtra("link");
        if (link != null) {
            // Surrounding whitespace is removed; a missing extra leaves the page blank.
            webView.loadUrl(link.trim());
        }
    }

    @Override
    public void onBackPressed() {
        // Back walks the WebView history first and only closes the screen once there is nothing to
        // go back to.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
