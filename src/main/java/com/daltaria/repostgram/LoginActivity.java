/*
 * Loads Instagram's login page in an in-app WebView and follows every navigation inside it. When a
 * navigation targets the site's home URL, it returns RESULT_OK to its caller and closes.
 */
package com.daltaria.repostgram;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import Dialogs.BaseActivity;

import com.elvaren.reposta.R;

public class LoginActivity extends BaseActivity {

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);

        WebView webview = findViewById(R.id.myWebView);

        // JavaScript is turned on so the loaded pages' scripts can run inside the WebView.
        webview.getSettings().setJavaScriptEnabled(true);
        webview.getSettings().setLoadWithOverviewMode(true);
        webview.setWebChromeClient(new WebChromeClient());
        webview.setWebViewClient(new WebViewClient(){
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Loads each requested URL in this same WebView. Returning true below stops the
                // system from handing the URL to another app.
                view.loadUrl(url);
                if(url.endsWith("/"))
                    url = url.substring(0, url.length() - 1);

                // Reaching the home page means the login succeeded
                if(url.equals("https://www.instagram.com")){
                    Intent intent = new Intent();
                    // MainActivity started this activity with request code 1. On RESULT_OK it
                    // replays its Preview click.
                    setResult(RESULT_OK,intent);
                    finish();
                }

                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {

            }
        });

        webview.loadUrl("https://www.instagram.com/accounts/login/");

    }


}
