/*
 * Builds the same full-screen web view screen, with a progress dialog, toolbar, back button, web
 * view client, download listener and chrome client. Unlike the ssstik.io screen, onCreate loads no
 * URL into the activity's own web view. It shows a WebViewDialogFragment instead, handing it
 * snaptik.app and the web view's user agent as "url" and "ua" arguments, along with a callback
 * object. A back key press walks the activity web view's history before closing the screen through
 * dismissAndFinish, and pausing, stopping or destroying the screen clears that web view's cache.
 */
package com.elvaren.reposta.oldcode.tiktok_methods;

import Dialogs.BaseActivity;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;

import app.callbacks.BackClickListener;
import com.elvaren.reposta.R;

import app.callbacks.ConsoleWebChromeClient;
import app.callbacks.DownloadHost;
import app.callbacks.MultiWebChromeClient;

import java.lang.ref.WeakReference;

import webdialog.WebViewDialogFragment;

import webdownload.DownloadDispatcher;
import webdownload.MessageCodeHandler;

import databinding.WebviewBinding;

public class TikTokDownloadCloudBypassWebview_method_6 extends BaseActivity {

    // to catch file choosers
    private ValueCallback<Uri[]> uploadMessage;
    /**
     * Request code that onActivityResult matches before handing a file chooser result to
     * uploadMessage.
     */
    public final static int REQUEST_SELECT_FILE = 1001;
    /**
     * Shown from onCreate onward and closed by dismissAndFinish or onDestroy; null if building it
     * threw.
     */
    public ProgressDialog progressDialog;
    public boolean downloadStarted = false;
    /**
     * One value shared by all instances and kept after the activity ends; only a non-empty extra
     * replaces it.
     */
    public static String videoUrl = "";
    /**
     * Assigned in onCreate; later handlers use it inside try blocks, so a missing binding only
     * prints a trace.
     */
    public WebviewBinding binding;
    public static final String logTag = "whatsapptag";


    /**
     * Dismisses the dialog only if it is showing and the activity is not finishing, then calls
     * finish; any Throwable is printed and swallowed.
     */
    public final void dismissAndFinish() {
        try {
            if (progressDialog != null && progressDialog.isShowing()) {
                if (!isFinishing())
                    progressDialog.dismiss();
            }
            finish();
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * The suppression applies to enabling JavaScript through settings below.
     */
    @SuppressLint({"SetJavaScriptEnabled"})
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.initActivity();
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        binding = WebviewBinding.inflate(getLayoutInflater());
        setContentView(binding.root);

        Toolbar actionBar = binding.toolbar;
        setupToolbar(actionBar);

        new MessageCodeHandler(6);

        try {
            // always show dialog
            progressDialog = new ProgressDialog(this);
            progressDialog.setMessage(getString(R.string.nodeifittakeslonger));
            progressDialog.show();
        } catch (Exception e) {
            Log.d("error", "" + e.getLocalizedMessage());
        }

        // With no extra or an empty one, videoUrl keeps whatever an earlier launch stored in the
        // static field.
        if (getIntent().getStringExtra("myvidurl") != null && !getIntent().getStringExtra("myvidurl").equals("")) {
            videoUrl = getIntent().getStringExtra("myvidurl");
        }
        ImageView ivBack = binding.ivBack;
        ivBack.setOnClickListener(new BackClickListener(this, 14));


        // Stored form data is cleared first, then form saving is enabled for later pages.
        binding.webView.clearFormData();
        binding.webView.getSettings().setSaveFormData(true);
        binding.webView.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        binding.webView.setWebViewClient(new DownloadHost(this, 13));


        binding.webView.getSettings().setAllowFileAccess(true);
        binding.webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        WebSettings settings = binding.webView.getSettings();
        settings.setJavaScriptEnabled(true);
        binding.webView.getSettings().setDefaultTextEncodingName("UTF-8");
        // Expired cache entries are still served and the network is used only on a miss; the cache
        // is cleared on every pause, so entries never survive leaving the screen.
        binding.webView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        binding.webView.getSettings().setDatabaseEnabled(true);

        binding.webView.getSettings().setBuiltInZoomControls(false);
        binding.webView.getSettings().setSupportZoom(true);
        // Paired with overview mode, wide pages render at full width and are zoomed out to fit.
        binding.webView.getSettings().setUseWideViewPort(true);
        binding.webView.getSettings().setDomStorageEnabled(true);
        binding.webView.getSettings().setAllowFileAccess(true);


        binding.webView.getSettings().setLoadWithOverviewMode(true);
        binding.webView.getSettings().setLoadsImagesAutomatically(true);


        binding.webView.getSettings().setBlockNetworkImage(false);
        binding.webView.getSettings().setBlockNetworkLoads(false);


        binding.webView.getSettings().setLoadWithOverviewMode(true);
        binding.webView.setWebChromeClient(new ConsoleWebChromeClient(10));



        binding.webView.setDownloadListener(new DownloadDispatcher(this, 8));
        binding.webView.setWebChromeClient(new MultiWebChromeClient(this, 11));

        // the page is opened in a dialog with the web view's user agent
        WeakReference<BaseActivity> activityReference = new WeakReference<>(this);
        // No setting above changes the user agent, so this is the web view's default string, read
        // from the configured settings.
        String userAgentString = binding.webView.getSettings().getUserAgentString();
        // The callback gets this activity; it travels on a public field of the fragment, not in
        // the Bundle, which carries only the two strings.
        webcallbacks.DialogCallback dialogCallback = new webcallbacks.DialogCallback(this, 25);
        WebViewDialogFragment dialogFragment = new WebViewDialogFragment();
        Bundle arguments = new Bundle();
        // These keys, "url" and "ua", are the names under which the fragment receives the page and
        // user agent.
        arguments.putString("url", "https://snaptik.app/");
        arguments.putString("ua", userAgentString);
        dialogFragment.setArguments(arguments);
        dialogFragment.callback = dialogCallback;
        // get() cannot be null here because onCreate still holds the activity as this; show
        // commits a transaction tagged "WebViewDialog", so the dialog appears once that
        // transaction runs after onCreate.
        dialogFragment.show(activityReference.get().getDialogFragmentManager(), "WebViewDialog");
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the file chooser request is handled, while a chooser waits for it. parseResult gives
        // null when the result is not RESULT_OK, and that null is passed on as is.
        if (requestCode == REQUEST_SELECT_FILE && uploadMessage != null) {
            Uri[] results = WebChromeClient.FileChooserParams.parseResult(resultCode, data);
            uploadMessage.onReceiveValue(results);
        }
    }

    /**
     * This path closes the screen at once and never consults web view history, unlike onKeyDown.
     */
    @Override
    public final void onBackPressed() {
        dismissAndFinish();
        super.onBackPressed();
    }

    /**
     * onPause, onStop and onDestroy all clear the cache, including disk files; onDestroy also
     * closes the progress dialog. Errors are only printed, so lifecycle handling continues.
     */
    @Override
    public final void onDestroy() {
        super.onDestroy();
        try {
            if (progressDialog != null) progressDialog.dismiss();
            binding.webView.clearCache(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    @Override
    public final void onStop() {
        try {
            binding.webView.clearCache(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onStop();
    }

    @Override
    public final void onPause() {
        super.onPause();
        try {
            binding.webView.clearCache(true);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Toolbar up navigation closes the screen like back, skipping page history, and returns true
     * to mark the event handled.
     */
    @Override
    public final boolean onToolbarNavigate() {
       dismissAndFinish();
        return true;
    }

    /**
     * With page history, back steps the activity's web view back one page and is consumed; an
     * exception from that check is printed and the key continues below.
     */
    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        try {
            if ((keyCode == KeyEvent.KEYCODE_BACK) && binding.webView.canGoBack()) {
                binding.webView.goBack();
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Reached for any key event not consumed above.
        // Only back closes the screen; any other key, a volume key say, gets the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) dismissAndFinish();
        return super.onKeyDown(keyCode, event);
    }



}
