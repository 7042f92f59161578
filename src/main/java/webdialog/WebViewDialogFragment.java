/*
 * Shows a WebView as a dialog, loads the given address and watches each finished page. The first
 * page whose title is not the check page is reported through callback, and then the dialog closes.
 */
package webdialog;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.fragment.app.DialogFragment;

import webcallbacks.DialogCallback;

/**
 * Opens a site (argument "url") in a dialog, with the user agent of the screen's own WebView
 * (argument "ua"), so that the person passes the site's browser check there. Once a page that is
 * not the check ("Just a moment...") has loaded, the callback is told and the dialog closes.
 */
public class WebViewDialogFragment extends DialogFragment {
    public DialogCallback callback;

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        WebView webView = new WebView(requireContext());
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setUserAgentString(requireArguments().getString("ua"));
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                // With no callback set, pages keep loading but the dialog never closes by itself.
                if (callback != null && !"Just a moment...".equals(view.getTitle())) {
                    callback.onPagePassed(url);
                    // dismissAllowingStateLoss still works if the page finishes after the host's
                    // state was saved, where dismiss would throw.
                    dismissAllowingStateLoss();
                }
            }
        });
        webView.loadUrl(requireArguments().getString("url"));
        return webView;
    }
}
