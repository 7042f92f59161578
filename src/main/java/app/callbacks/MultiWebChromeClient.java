/*
 * Chrome client shared by several WebView screens, where the mode chosen at construction decides
 * both the class the host is cast to and what each callback does. In mode 0 the host is the login
 * activity: permission requests get no grant, and once a page reaches full progress its session
 * cookies are saved to preferences and the activity finishes with RESULT_OK. Modes 9 and 11 mirror
 * page progress onto the host's progress bar. Mode 10 denies permissions, and other modes use the
 * defaults or do nothing.
 */
package app.callbacks;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.webkit.ConsoleMessage;
import android.webkit.CookieManager;
import android.webkit.PermissionRequest;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.google.gson.Gson;
import com.elvaren.reposta.activities.InstagramLoginActivity;
import com.elvaren.reposta.oldcode.tiktok_methods.TikTokDownloadCloudBypassWebview_method_4;
import com.elvaren.reposta.oldcode.tiktok_methods.TikTokDownloadCloudBypassWebview_method_6;

import java.util.Arrays;
import java.util.HashMap;

import Dialogs.BaseActivity;

public final class MultiWebChromeClient extends WebChromeClient {

    /**
     * Cast only in the branches that need it, so it must be an instance of the class that mode
     * expects. The no-argument constructor leaves it null.
     */
    public BaseActivity host;
    public final int mode;

    public MultiWebChromeClient() {
        // Mode 1 reaches only default branches, so the null host is never read.
        this.mode = 1;
    }

    public MultiWebChromeClient(BaseActivity host, int mode) {
        this.mode = mode;
        this.host = host;
    }

    @Override
    public void onPermissionRequest(PermissionRequest permissionRequest) {
        switch (this.mode) {
            case 0:
                // If any resource starts with one of these prefixes, the method returns without
                // calling grant or deny on the request.
                for (String resource : permissionRequest.getResources()) {
                    if (resource.startsWith("ambient-light-sensor") || resource.startsWith("bluetooth") || resource.startsWith("hid") || resource.startsWith("payment") || resource.startsWith("serial") || resource.startsWith("usb")) {
                        return;
                    }
                }
                // Both outcomes of this check call deny, whether or not camera or microphone
                // capture is asked for.
                if (Arrays.asList(permissionRequest.getResources()).contains("android.webkit.resource.VIDEO_CAPTURE") || Arrays.asList(permissionRequest.getResources()).contains("android.webkit.resource.AUDIO_CAPTURE")) {
                    permissionRequest.deny();
                    return;
                } else {
                    permissionRequest.deny();
                    return;
                }
            case 10:
                permissionRequest.deny();
                return;
            default:
                super.onPermissionRequest(permissionRequest);
                return;
        }
    }

    @Override
    public final void onProgressChanged(WebView webView, int newProgress) {
        switch (this.mode) {
            case 0:
                InstagramLoginActivity instagramLoginActivity = (InstagramLoginActivity) this.host;
                // Work waits for progress 100 so that the cookies the page set are readable;
                // earlier progress events return at once.
                if (newProgress >= 100) {
                    String url = webView.getUrl();
                    // The full cookie string for the current URL is stored alongside the three
                    // single values read below.
                    String cookie = CookieManager.getInstance().getCookie(url);
                    try {
                        instagramLoginActivity.getClass();
                        String sessionId = InstagramLoginActivity.getCookieValue(url, "sessionid");
                        String csrfToken = InstagramLoginActivity.getCookieValue(url, "csrftoken");
                        String userId = InstagramLoginActivity.getCookieValue(url, "ds_user_id");
                        // All three cookies must be present. Until the login completes, at least
                        // one is null and the handler returns, then tries again the next time a
                        // page reaches 100.
                        if (sessionId != null && csrfToken != null && userId != null) {
                            HashMap loginData = new HashMap();
                            loginData.put("Cookies", cookie);
                            loginData.put("csrf", csrfToken);
                            loginData.put("IsInstaLogin", "true");
                            loginData.put("session_id", sessionId);
                            loginData.put("user_id", userId);
                            // The five entries are written as one Gson JSON string under the
                            // instadata key.
                            SharedPreferences sharedPreferences = instagramLoginActivity.getSharedPreferences("Allvideodownloaderinstaprefs", Context.MODE_PRIVATE);
                            String json = new Gson().toJson(loginData);
                            SharedPreferences.Editor editor = sharedPreferences.edit();
                            editor.putString("instadata", json);
                            editor.apply();
                            // The logged-in flag goes into a separate preferences file from the
                            // session data.
                            SharedPreferences.Editor loggedInEditor = instagramLoginActivity.getSharedPreferences("Reposta", Context.MODE_PRIVATE).edit();
                            loggedInEditor.putBoolean("loggedIn", true);
                            loggedInEditor.apply();
                            // The WebView is destroyed before the result is set and the activity
                            // finishes, so it must not be used after this line.
                            webView.destroy();
                            Intent intent = new Intent();
                            intent.putExtra("result", "result");
                            instagramLoginActivity.setResult(Activity.RESULT_OK, intent);
                            instagramLoginActivity.finish();
                            return;
                        }
                        return;
                    } catch (Exception e) {
                        e.printStackTrace();
                        return;
                    }
                } else {
                    return;
                }
            case 9:
                TikTokDownloadCloudBypassWebview_method_4 tikTokDownloadCloudBypassWebview_method_4 = (TikTokDownloadCloudBypassWebview_method_4) this.host;
                // The bar reappears when a new load reports below 100 after it was hidden, so each
                // navigation shows its own progress.
                if (newProgress < 100 && tikTokDownloadCloudBypassWebview_method_4.binding.progressBar.getVisibility() == View.GONE) {
                    tikTokDownloadCloudBypassWebview_method_4.binding.progressBar.setVisibility(View.VISIBLE);
                }
                tikTokDownloadCloudBypassWebview_method_4.binding.progressBar.setProgress(newProgress);
                // At exactly 100 the bar is hidden again.
                if (newProgress == 100) {
                    tikTokDownloadCloudBypassWebview_method_4.binding.progressBar.setVisibility(View.GONE);
                    return;
                }
                return;
            case 11:
                TikTokDownloadCloudBypassWebview_method_6 tikTokDownloadCloudBypassWebview_method_6 = (TikTokDownloadCloudBypassWebview_method_6) this.host;
                // Same progress handling as mode 9, applied to the other host class's binding.
                if (newProgress < 100 && tikTokDownloadCloudBypassWebview_method_6.binding.progressBar.getVisibility() == View.GONE) {
                    tikTokDownloadCloudBypassWebview_method_6.binding.progressBar.setVisibility(View.VISIBLE);
                }
                tikTokDownloadCloudBypassWebview_method_6.binding.progressBar.setProgress(newProgress);
                if (newProgress == 100) {
                    tikTokDownloadCloudBypassWebview_method_6.binding.progressBar.setVisibility(View.GONE);
                    return;
                }
                return;
            default:
                // The other modes served screens of other versions that this build does not have.
                return;
        }
    }

    @Override
    public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
        switch (this.mode) {
            case 0:
                System.out.println("MyWebViewChromeClient= " + consoleMessage.message());
                // Both branches return the default result, so mode 0 only adds printing the
                // message to standard output.
                return super.onConsoleMessage(consoleMessage);
            default:
                return super.onConsoleMessage(consoleMessage);
        }
    }
}
