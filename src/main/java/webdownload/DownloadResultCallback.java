package webdownload;

import android.os.Handler;
import android.util.Log;
import android.webkit.ValueCallback;
import android.webkit.WebView;

import app.callbacks.DownloadHost;
import app.work.executor.TaskRunnable;

import guard.ActivityGuard;

import holder.ContextHolder;

import com.elvaren.reposta.oldcode.tiktok_methods.FacebookDownloadCloudBypassWebview_method_2;
import com.elvaren.reposta.oldcode.tiktok_methods.TikTokDownloadCloudBypassWebview;
import com.elvaren.reposta.oldcode.tiktok_methods.TikTokDownloadCloudBypassWebview_method_2;
import com.elvaren.reposta.oldcode.tiktok_methods.TikTokDownloadCloudBypassWebview_method_3;
import com.elvaren.reposta.oldcode.tiktok_methods.TikTokDownloadCloudBypassWebview_method_4;
import com.elvaren.reposta.oldcode.tiktok_methods.TikTokDownloadCloudBypassWebview_method_6;
import com.elvaren.reposta.oldcode.tiktok_methods.TikTokDownloadCloudBypassWebview_method_7;
import com.elvaren.reposta.oldcode.tiktok_methods.WebViewDownloadTesting;
import com.elvaren.reposta.utils.ToastHelper;

import java.util.ArrayList;

/**
 * One ValueCallback serves several activities, and kind fixes what holder and handler must be. For
 * kinds 0-3, 5 and 6, holder is a ContextHolder wrapping a DownloadHost and handler is a Handler.
 * For kind 4, holder is a TaskRunnable whose target is a DelayedResultCallback. Any other kind
 * takes a DownloadHost and a WebView. A mismatch fails with ClassCastException, and each kind also
 * casts the host activity to one specific class.
 */
public final class DownloadResultCallback implements ValueCallback {
    public final int kind;
    public final Object holder;
    public final Object handler;

    public DownloadResultCallback(int kind, Object holder, Object handler) {
        this.kind = kind;
        this.holder = holder;
        this.handler = handler;
    }

    @Override
    public final void onReceiveValue(Object obj) {
        int i = this.kind;
        switch (i) {
            case 0: {
                String result = (String) obj;
                ContextHolder contextHolder = (ContextHolder) this.holder;
                DownloadHost downloadHost = (DownloadHost) contextHolder.target;
                ActivityGuard.logConcat("binding.progressBar reciveing data download ", result, ((FacebookDownloadCloudBypassWebview_method_2) downloadHost.activity).logTag);
                // A result counts as found when it contains "http". Then
                // removeCallbacksAndMessages(null) drops every pending callback and message on
                // that handler. This kind starts no download.
                if (result != null) {
                    if (result.contains("http")) {
                        StringBuilder sb = new StringBuilder("binding.progressBar reciveing data http ");
                        sb.append(result);
                        String message = sb.toString();
                        String tag = ((FacebookDownloadCloudBypassWebview_method_2) downloadHost.activity).logTag;
                        Log.e(tag, message);
                        ((Handler) this.handler).removeCallbacksAndMessages(null);
                    }
                }
                return;
            }
            case 1: {
                String result = (String) obj;
                ContextHolder contextHolder = (ContextHolder) this.holder;
                DownloadHost downloadHost = (DownloadHost) contextHolder.target;
                ActivityGuard.logConcat("binding.progressBar reciveing data download ", result, ((TikTokDownloadCloudBypassWebview) downloadHost.activity).logTag);
                // Same check as kind 0, but a hit also downloads the result itself and closes the
                // activity.
                if (result != null && result.contains("http")) {
                    StringBuilder sb = new StringBuilder("binding.progressBar reciveing data http ");
                    sb.append(result);
                    Log.e(((TikTokDownloadCloudBypassWebview) downloadHost.activity).logTag, sb.toString());
                    ((Handler) this.handler).removeCallbacksAndMessages(null);
                    TikTokDownloadCloudBypassWebview tikTokDownloadCloudBypassWebview = (TikTokDownloadCloudBypassWebview) downloadHost.activity;
                    // downloadStarted keeps a repeated result from queueing a second download.
                    // finishDownload still runs on every hit.
                    if (!tikTokDownloadCloudBypassWebview.downloadStarted) {
                        StringBuilder fileName = new StringBuilder("Tiktok_");
                        // Example: at 1700000000000 ms the file is saved as Tiktok_1700000000000
                        // with extension .mp4.
                        fileName.append(System.currentTimeMillis());
                        ToastHelper.downloadFile(tikTokDownloadCloudBypassWebview, result, fileName.toString(), ".mp4");
                        tikTokDownloadCloudBypassWebview.downloadStarted = true;
                    }
                    tikTokDownloadCloudBypassWebview.finishDownload();
                    return;
                }
                return;
            }
            case 2: {
                String result = (String) obj;
                ContextHolder contextHolder = (ContextHolder) this.holder;
                DownloadHost downloadHost = (DownloadHost) contextHolder.target;
                ActivityGuard.logConcat("binding.progressBar reciveing data download ", result, ((TikTokDownloadCloudBypassWebview_method_2) downloadHost.activity).logTag);
                // Same flow as kind 1, for TikTokDownloadCloudBypassWebview_method_2.
                if (result != null) {
                    if (result.contains("http")) {
                        StringBuilder sb = new StringBuilder("binding.progressBar reciveing data http ");
                        sb.append(result);
                        String message = sb.toString();
                        String tag = ((TikTokDownloadCloudBypassWebview_method_2) downloadHost.activity).logTag;
                        Log.e(tag, message);
                        ((Handler) this.handler).removeCallbacksAndMessages(null);
                        TikTokDownloadCloudBypassWebview_method_2 tikTokDownloadCloudBypassWebview_method_2 = (TikTokDownloadCloudBypassWebview_method_2) downloadHost.activity;
                        if (!tikTokDownloadCloudBypassWebview_method_2.downloadStarted) {
                            StringBuilder fileName = new StringBuilder("Tiktok_");
                            fileName.append(System.currentTimeMillis());
                            ToastHelper.downloadFile(tikTokDownloadCloudBypassWebview_method_2, result, fileName.toString(), ".mp4");
                            tikTokDownloadCloudBypassWebview_method_2.downloadStarted = true;
                        }
                        tikTokDownloadCloudBypassWebview_method_2.finishDownload();
                    }
                }
                return;
            }
            case 3: {
                String result = (String) obj;
                // Unlike the other kinds, result is not null-checked here. A null result is
                // logged, then throws at split.
                DownloadHost downloadHost = (DownloadHost) ((ContextHolder) this.holder).target;
                StringBuilder sb = new StringBuilder("binding.progressBar reciveing data download ");
                sb.append(result);
                Log.e(((TikTokDownloadCloudBypassWebview_method_3) downloadHost.activity).logTag, sb.toString());
                ArrayList arrayList = new ArrayList();
                // The page returns its links joined by "@_@"; keep only the video ones
                for (String part : result.split("@_@")) {
                    if (part.startsWith("http") && (part.contains("muscdn.app") || part.contains("dl?url"))) {
                        Log.d("HTML vid", part);
                        StringBuilder link = new StringBuilder();
                        link.append(part);
                        link.append("");
                        arrayList.add(link.toString());
                    }
                }
                ((Handler) this.handler).removeCallbacksAndMessages(null);
                // The handler was cleared just above whether or not any link matched, so polling
                // stops either way.
                TikTokDownloadCloudBypassWebview_method_3 tikTokDownloadCloudBypassWebview_method_3 = (TikTokDownloadCloudBypassWebview_method_3) downloadHost.activity;
                // Only the first matching link is downloaded. finishDownload runs only when the
                // download starts here, unlike kinds 1, 2, 4, 5 and 6.
                if (!tikTokDownloadCloudBypassWebview_method_3.downloadStarted && arrayList.size() > 0) {
                    StringBuilder fileName = new StringBuilder("Tiktok_");
                    fileName.append(System.currentTimeMillis());
                    ToastHelper.downloadFile(tikTokDownloadCloudBypassWebview_method_3, (String) arrayList.get(0), fileName.toString(), ".mp4");
                    tikTokDownloadCloudBypassWebview_method_3.downloadStarted = true;
                    tikTokDownloadCloudBypassWebview_method_3.finishDownload();
                    return;
                }
                return;
            }
            case 4: {
                String result = (String) obj;
                // The TaskRunnable's target is the DelayedResultCallback that scheduled it. Its
                // owner supplies the method_4 activity.
                DelayedResultCallback delayedResultCallback = (DelayedResultCallback) ((TaskRunnable) this.holder).target;
                ActivityGuard.logConcat("binding.progressBar reciveing data download ", result, ((TikTokDownloadCloudBypassWebview_method_4) delayedResultCallback.owner.activity).logTag);
                if (result != null) {
                    if (result.contains("http")) {
                        DownloadHost downloadHost = delayedResultCallback.owner;
                        StringBuilder sb = new StringBuilder("binding.progressBar reciveing data http ");
                        sb.append(result);
                        String message = sb.toString();
                        String tag = ((TikTokDownloadCloudBypassWebview_method_4) downloadHost.activity).logTag;
                        Log.e(tag, message);
                        ((Handler) this.handler).removeCallbacksAndMessages(null);
                        TikTokDownloadCloudBypassWebview_method_4 tikTokDownloadCloudBypassWebview_method_4 = (TikTokDownloadCloudBypassWebview_method_4) downloadHost.activity;
                        if (!tikTokDownloadCloudBypassWebview_method_4.downloadStarted) {
                            StringBuilder fileName = new StringBuilder("Tiktok_");
                            fileName.append(System.currentTimeMillis());
                            ToastHelper.downloadFile(tikTokDownloadCloudBypassWebview_method_4, result, fileName.toString(), ".mp4");
                            tikTokDownloadCloudBypassWebview_method_4.downloadStarted = true;
                        }
                        tikTokDownloadCloudBypassWebview_method_4.finishDownload();
                    }
                }
                return;
            }
            case 5: {
                String result = (String) obj;
                ContextHolder contextHolder = (ContextHolder) this.holder;
                DownloadHost downloadHost = (DownloadHost) contextHolder.target;
                // Same flow as kind 1, for TikTokDownloadCloudBypassWebview_method_6.
                ActivityGuard.logConcat("binding.progressBar reciveing data download ", result, ((TikTokDownloadCloudBypassWebview_method_6) downloadHost.activity).logTag);
                if (result != null) {
                    if (result.contains("http")) {
                        StringBuilder sb = new StringBuilder("binding.progressBar reciveing data http ");
                        sb.append(result);
                        String message = sb.toString();
                        String tag = ((TikTokDownloadCloudBypassWebview_method_6) downloadHost.activity).logTag;
                        Log.e(tag, message);
                        ((Handler) this.handler).removeCallbacksAndMessages(null);
                        TikTokDownloadCloudBypassWebview_method_6 tikTokDownloadCloudBypassWebview_method_6 = (TikTokDownloadCloudBypassWebview_method_6) downloadHost.activity;
                        if (!tikTokDownloadCloudBypassWebview_method_6.downloadStarted) {
                            StringBuilder fileName = new StringBuilder("Tiktok_");
                            fileName.append(System.currentTimeMillis());
                            ToastHelper.downloadFile(tikTokDownloadCloudBypassWebview_method_6, result, fileName.toString(), ".mp4");
                            tikTokDownloadCloudBypassWebview_method_6.downloadStarted = true;
                        }
                        tikTokDownloadCloudBypassWebview_method_6.finishDownload();
                    }
                }
                return;
            }
            case 6: {
                String result = (String) obj;
                ContextHolder contextHolder = (ContextHolder) this.holder;
                DownloadHost downloadHost = (DownloadHost) contextHolder.target;
                // Same flow as kind 1, for TikTokDownloadCloudBypassWebview_method_7.
                ActivityGuard.logConcat("binding.progressBar reciveing data download ", result, ((TikTokDownloadCloudBypassWebview_method_7) downloadHost.activity).logTag);
                if (result != null) {
                    if (result.contains("http")) {
                        StringBuilder sb = new StringBuilder("binding.progressBar reciveing data http ");
                        sb.append(result);
                        String message = sb.toString();
                        String tag = ((TikTokDownloadCloudBypassWebview_method_7) downloadHost.activity).logTag;
                        Log.e(tag, message);
                        ((Handler) this.handler).removeCallbacksAndMessages(null);
                        TikTokDownloadCloudBypassWebview_method_7 tikTokDownloadCloudBypassWebview_method_7 = (TikTokDownloadCloudBypassWebview_method_7) downloadHost.activity;
                        if (!tikTokDownloadCloudBypassWebview_method_7.downloadStarted) {
                            StringBuilder fileName = new StringBuilder("Tiktok_");
                            fileName.append(System.currentTimeMillis());
                            ToastHelper.downloadFile(tikTokDownloadCloudBypassWebview_method_7, result, fileName.toString(), ".mp4");
                            tikTokDownloadCloudBypassWebview_method_7.downloadStarted = true;
                        }
                        tikTokDownloadCloudBypassWebview_method_7.finishDownload();
                    }
                }
                return;
            }
            default: {
                // Here handler holds a WebView, and result is only logged. TaskRunnable 19 is
                // posted on the activity's own handler after 3000 ms.
                WebView webView = (WebView) this.handler;
                String result = (String) obj;
                DownloadHost downloadHost = (DownloadHost) this.holder;
                StringBuilder sb = new StringBuilder("binding!!.progressBar reciveing data1 ");
                sb.append(result);
                Log.e("workkkk0", sb.toString());
                try {
                    ((WebViewDownloadTesting) downloadHost.activity).handler.postDelayed(new TaskRunnable(19, downloadHost, webView), 3000);
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            }
        }
    }
}
