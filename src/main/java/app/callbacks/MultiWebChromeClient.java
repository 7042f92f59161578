package app.callbacks;

import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.webkit.ConsoleMessage;
import android.webkit.CookieManager;
import android.webkit.PermissionRequest;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ProgressBar;

import com.google.gson.Gson;
import com.elvaren.reposta.activities.InstagramLoginActivity;
import com.elvaren.reposta.oldcode.facebookstorysaver.fbutils.LoginWithFB;
import com.elvaren.reposta.oldcode.tiktok_methods.FacebookDownloadCloudBypassWebview_method_1;
import com.elvaren.reposta.oldcode.tiktok_methods.FacebookDownloadCloudBypassWebview_method_2;
import com.elvaren.reposta.oldcode.tiktok_methods.FacebookDownloadCloudBypassWebview_method_3;
import com.elvaren.reposta.oldcode.tiktok_methods.InstagramDownloadCloudBypassWebview_method_0;
import com.elvaren.reposta.oldcode.tiktok_methods.TikTokDownloadCloudBypassWebview;
import com.elvaren.reposta.oldcode.tiktok_methods.TikTokDownloadCloudBypassWebview_method_2;
import com.elvaren.reposta.oldcode.tiktok_methods.TikTokDownloadCloudBypassWebview_method_3;
import com.elvaren.reposta.oldcode.tiktok_methods.TikTokDownloadCloudBypassWebview_method_4;
import com.elvaren.reposta.oldcode.tiktok_methods.TikTokDownloadCloudBypassWebview_method_5;
import com.elvaren.reposta.oldcode.tiktok_methods.TikTokDownloadCloudBypassWebview_method_6;
import com.elvaren.reposta.oldcode.tiktok_methods.TikTokDownloadCloudBypassWebview_method_7;
import com.elvaren.reposta.oldcode.tiktok_methods.WebViewDownloadTesting;

import java.util.Arrays;
import java.util.HashMap;

import app.config.PrefsConfig;
import Dialogs.BaseActivity;
import app.core.SessionStore;
import app.core.SessionStoreHolder;

public final class MultiWebChromeClient extends WebChromeClient {

    public BaseActivity host;
    public final int mode;

    public MultiWebChromeClient() {
        this.mode = 1;
    }

    public MultiWebChromeClient(BaseActivity host, int i) {
        this.mode = i;
        this.host = host;
    }

    @Override
    public void onPermissionRequest(PermissionRequest permissionRequest) {
        switch (this.mode) {
            case 0:
                for (String str : permissionRequest.getResources()) {
                    if (str.startsWith("ambient-light-sensor") || str.startsWith("bluetooth") || str.startsWith("hid") || str.startsWith("payment") || str.startsWith("serial") || str.startsWith("usb")) {
                        return;
                    }
                }
                if (Arrays.asList(permissionRequest.getResources()).contains("android.webkit.resource.VIDEO_CAPTURE") || Arrays.asList(permissionRequest.getResources()).contains("android.webkit.resource.AUDIO_CAPTURE")) {
                    permissionRequest.grant(new String[]{"android.webkit.resource.VIDEO_CAPTURE", "android.webkit.resource.AUDIO_CAPTURE"});
                    return;
                } else {
                    permissionRequest.grant(permissionRequest.getResources());
                    return;
                }
            case 10:
                permissionRequest.grant(permissionRequest.getResources());
                return;
            default:
                super.onPermissionRequest(permissionRequest);
                return;
        }
    }

    @Override
    public final void onProgressChanged(WebView webView, int i) {
        switch (this.mode) {
            case 0:
                InstagramLoginActivity instagramLoginActivity = (InstagramLoginActivity) this.host;
                if (i >= 100) {
                    String url = webView.getUrl();
                    String cookie = CookieManager.getInstance().getCookie(url);
                    try {
                        instagramLoginActivity.getClass();
                        String sessionId = InstagramLoginActivity.getCookieValue(url, "sessionid");
                        String csrfToken = InstagramLoginActivity.getCookieValue(url, "csrftoken");
                        String userId = InstagramLoginActivity.getCookieValue(url, "ds_user_id");
                        if (sessionId != null && csrfToken != null && userId != null) {
                            HashMap hashMap = new HashMap();
                            hashMap.put("Cookies", cookie);
                            hashMap.put("csrf", csrfToken);
                            hashMap.put("IsInstaLogin", "true");
                            hashMap.put("session_id", sessionId);
                            hashMap.put("user_id", userId);
                            SessionStore sessionStore = SessionStoreHolder.instance;
                            int prefsMode = PrefsConfig.mode;
                            SharedPreferences sharedPreferences = instagramLoginActivity.getSharedPreferences("Allvideodownloaderinstaprefs", 0);
                            sharedPreferences.edit();
                            String json = new Gson().toJson(hashMap);
                            SharedPreferences.Editor edit = sharedPreferences.edit();
                            edit.putString("instadata", json);
                            edit.apply();
                            SharedPreferences.Editor edit2 = instagramLoginActivity.getSharedPreferences("Reposta", 0).edit();
                            edit2.putBoolean("loggedIn", true);
                            edit2.apply();
                            webView.destroy();
                            Intent intent = new Intent();
                            intent.putExtra("result", "result");
                            instagramLoginActivity.setResult(-1, intent);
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
            case 1:
                super.onProgressChanged(webView, i);
                LoginWithFB loginWithFB = (LoginWithFB) this.host;
                if (i < 100) {
                    loginWithFB.loadingView.setVisibility(View.VISIBLE);
                    loginWithFB.contentView.setVisibility(View.GONE);
                    return;
                }
                loginWithFB.loadingView.setVisibility(View.GONE);
                loginWithFB.contentView.setVisibility(View.VISIBLE);
                return;
            case 2:
                FacebookDownloadCloudBypassWebview_method_1 facebookDownloadCloudBypassWebview_method_1 = (FacebookDownloadCloudBypassWebview_method_1) this.host;
                if (i < 100 && ((ProgressBar) facebookDownloadCloudBypassWebview_method_1.binding.progressBar).getVisibility() == View.GONE) {
                    ((ProgressBar) facebookDownloadCloudBypassWebview_method_1.binding.progressBar).setVisibility(View.VISIBLE);
                }
                ((ProgressBar) facebookDownloadCloudBypassWebview_method_1.binding.progressBar).setProgress(i);
                if (i == 100) {
                    ((ProgressBar) facebookDownloadCloudBypassWebview_method_1.binding.progressBar).setVisibility(View.GONE);
                    return;
                }
                return;
            case 3:
                FacebookDownloadCloudBypassWebview_method_2 facebookDownloadCloudBypassWebview_method_2 = (FacebookDownloadCloudBypassWebview_method_2) this.host;
                if (i < 100 && ((ProgressBar) facebookDownloadCloudBypassWebview_method_2.binding.progressBar).getVisibility() == View.GONE) {
                    ((ProgressBar) facebookDownloadCloudBypassWebview_method_2.binding.progressBar).setVisibility(View.VISIBLE);
                }
                ((ProgressBar) facebookDownloadCloudBypassWebview_method_2.binding.progressBar).setProgress(i);
                if (i == 100) {
                    ((ProgressBar) facebookDownloadCloudBypassWebview_method_2.binding.progressBar).setVisibility(View.GONE);
                    return;
                }
                return;
            case 4:
                FacebookDownloadCloudBypassWebview_method_3 facebookDownloadCloudBypassWebview_method_3 = (FacebookDownloadCloudBypassWebview_method_3) this.host;
                if (i < 100 && ((ProgressBar) facebookDownloadCloudBypassWebview_method_3.binding.progressBar).getVisibility() == View.GONE) {
                    ((ProgressBar) facebookDownloadCloudBypassWebview_method_3.binding.progressBar).setVisibility(View.VISIBLE);
                }
                ((ProgressBar) facebookDownloadCloudBypassWebview_method_3.binding.progressBar).setProgress(i);
                if (i == 100) {
                    ((ProgressBar) facebookDownloadCloudBypassWebview_method_3.binding.progressBar).setVisibility(View.GONE);
                    return;
                }
                return;
            case 5:
                InstagramDownloadCloudBypassWebview_method_0 instagramDownloadCloudBypassWebview_method_0 = (InstagramDownloadCloudBypassWebview_method_0) this.host;
                if (i < 100 && ((ProgressBar) instagramDownloadCloudBypassWebview_method_0.binding.progressBar).getVisibility() == View.GONE) {
                    ((ProgressBar) instagramDownloadCloudBypassWebview_method_0.binding.progressBar).setVisibility(View.VISIBLE);
                }
                ((ProgressBar) instagramDownloadCloudBypassWebview_method_0.binding.progressBar).setProgress(i);
                if (i == 100) {
                    ((ProgressBar) instagramDownloadCloudBypassWebview_method_0.binding.progressBar).setVisibility(View.GONE);
                    return;
                }
                return;
            case 6:
                TikTokDownloadCloudBypassWebview tikTokDownloadCloudBypassWebview = (TikTokDownloadCloudBypassWebview) this.host;
                if (i < 100 && ((ProgressBar) tikTokDownloadCloudBypassWebview.binding.progressBar).getVisibility() == View.GONE) {
                    ((ProgressBar) tikTokDownloadCloudBypassWebview.binding.progressBar).setVisibility(View.VISIBLE);
                }
                ((ProgressBar) tikTokDownloadCloudBypassWebview.binding.progressBar).setProgress(i);
                if (i == 100) {
                    ((ProgressBar) tikTokDownloadCloudBypassWebview.binding.progressBar).setVisibility(View.GONE);
                    return;
                }
                return;
            case 7:
                TikTokDownloadCloudBypassWebview_method_2 tikTokDownloadCloudBypassWebview_method_2 = (TikTokDownloadCloudBypassWebview_method_2) this.host;
                if (i < 100 && ((ProgressBar) tikTokDownloadCloudBypassWebview_method_2.binding.progressBar).getVisibility() == View.GONE) {
                    ((ProgressBar) tikTokDownloadCloudBypassWebview_method_2.binding.progressBar).setVisibility(View.VISIBLE);
                }
                ((ProgressBar) tikTokDownloadCloudBypassWebview_method_2.binding.progressBar).setProgress(i);
                if (i == 100) {
                    ((ProgressBar) tikTokDownloadCloudBypassWebview_method_2.binding.progressBar).setVisibility(View.GONE);
                    return;
                }
                return;
            case 8:
                TikTokDownloadCloudBypassWebview_method_3 tikTokDownloadCloudBypassWebview_method_3 = (TikTokDownloadCloudBypassWebview_method_3) this.host;
                if (i < 100 && ((ProgressBar) tikTokDownloadCloudBypassWebview_method_3.binding.progressBar).getVisibility() == View.GONE) {
                    ((ProgressBar) tikTokDownloadCloudBypassWebview_method_3.binding.progressBar).setVisibility(View.VISIBLE);
                }
                ((ProgressBar) tikTokDownloadCloudBypassWebview_method_3.binding.progressBar).setProgress(i);
                if (i == 100) {
                    ((ProgressBar) tikTokDownloadCloudBypassWebview_method_3.binding.progressBar).setVisibility(View.GONE);
                    return;
                }
                return;
            case 9:
                TikTokDownloadCloudBypassWebview_method_4 tikTokDownloadCloudBypassWebview_method_4 = (TikTokDownloadCloudBypassWebview_method_4) this.host;
                if (i < 100 && ((ProgressBar) tikTokDownloadCloudBypassWebview_method_4.binding.progressBar).getVisibility() == View.GONE) {
                    ((ProgressBar) tikTokDownloadCloudBypassWebview_method_4.binding.progressBar).setVisibility(View.VISIBLE);
                }
                ((ProgressBar) tikTokDownloadCloudBypassWebview_method_4.binding.progressBar).setProgress(i);
                if (i == 100) {
                    ((ProgressBar) tikTokDownloadCloudBypassWebview_method_4.binding.progressBar).setVisibility(View.GONE);
                    return;
                }
                return;
            case 10:
                TikTokDownloadCloudBypassWebview_method_5 tikTokDownloadCloudBypassWebview_method_5 = (TikTokDownloadCloudBypassWebview_method_5) this.host;
                ((ProgressBar) tikTokDownloadCloudBypassWebview_method_5.binding.progressBar).setVisibility(i < 100 ? View.VISIBLE : View.GONE);
                ((ProgressBar) tikTokDownloadCloudBypassWebview_method_5.binding.progressBar).setProgress(i);
                return;
            case 11:
                TikTokDownloadCloudBypassWebview_method_6 tikTokDownloadCloudBypassWebview_method_6 = (TikTokDownloadCloudBypassWebview_method_6) this.host;
                if (i < 100 && ((ProgressBar) tikTokDownloadCloudBypassWebview_method_6.binding.progressBar).getVisibility() == View.GONE) {
                    ((ProgressBar) tikTokDownloadCloudBypassWebview_method_6.binding.progressBar).setVisibility(View.VISIBLE);
                }
                ((ProgressBar) tikTokDownloadCloudBypassWebview_method_6.binding.progressBar).setProgress(i);
                if (i == 100) {
                    ((ProgressBar) tikTokDownloadCloudBypassWebview_method_6.binding.progressBar).setVisibility(View.GONE);
                    return;
                }
                return;
            case 12:
                TikTokDownloadCloudBypassWebview_method_7 tikTokDownloadCloudBypassWebview_method_7 = (TikTokDownloadCloudBypassWebview_method_7) this.host;
                if (i < 100 && ((ProgressBar) tikTokDownloadCloudBypassWebview_method_7.binding.progressBar).getVisibility() == View.GONE) {
                    ((ProgressBar) tikTokDownloadCloudBypassWebview_method_7.binding.progressBar).setVisibility(View.VISIBLE);
                }
                ((ProgressBar) tikTokDownloadCloudBypassWebview_method_7.binding.progressBar).setProgress(i);
                if (i == 100) {
                    ((ProgressBar) tikTokDownloadCloudBypassWebview_method_7.binding.progressBar).setVisibility(View.GONE);
                    return;
                }
                return;
            default:
                BaseActivity baseActivity = this.host;
                WebViewDownloadTesting webViewDownloadTesting = (WebViewDownloadTesting) baseActivity;
                if (i < 100 && ((ProgressBar) webViewDownloadTesting.binding.progressBar).getVisibility() == View.GONE) {
                    ((ProgressBar) webViewDownloadTesting.binding.progressBar).setVisibility(View.VISIBLE);
                }
                ((ProgressBar) webViewDownloadTesting.binding.progressBar).setProgress(i);
                if (i == 100) {
                    ((ProgressBar) webViewDownloadTesting.binding.progressBar).setVisibility(View.GONE);
                    return;
                }
                return;
        }
    }

    @Override
    public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
        switch (this.mode) {
            case 0:
                System.out.println("MyWebViewChromeClient= " + consoleMessage.message());
                return super.onConsoleMessage(consoleMessage);
            default:
                return super.onConsoleMessage(consoleMessage);
        }
    }
}
