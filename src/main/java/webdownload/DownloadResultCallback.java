package webdownload;

import android.os.Handler;
import android.util.Log;
import android.webkit.ValueCallback;
import android.webkit.WebView;

import app.callbacks.DownloadHost;

import helpers.ActivityGuard;

import holder.ContextHolder;

import com.elvaren.reposta.oldcode.tiktok_methods.TikTokDownloadCloudBypassWebview_method_4;
import com.elvaren.reposta.oldcode.tiktok_methods.TikTokDownloadCloudBypassWebview_method_6;
import com.elvaren.reposta.utils.ToastHelper;

import java.util.ArrayList;

/**
 * One ValueCallback serves several activities, and kind fixes what holder and handler must be.
 * A mismatch fails with ClassCastException, and each kind also casts the host activity to one specific class.
 * Only kinds 4 (method_4) and 5 (method_6) have screens in this version; both polls are ContextHolders.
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
    public final void onReceiveValue(Object value) {
        switch (this.kind) {
            case 4: {
                String result = (String) value;
                // The poll's target is the DelayedResultCallback that scheduled it. Its
                // owner supplies the method_4 activity.
                DelayedResultCallback delayedResultCallback = (DelayedResultCallback) ((ContextHolder) this.holder).target;
                ActivityGuard.log("binding.progressBar reciveing data download ", result, ((TikTokDownloadCloudBypassWebview_method_4) delayedResultCallback.owner.activity).logTag);
                if (result != null) {
                    if (result.contains("http")) {
                        DownloadHost downloadHost = delayedResultCallback.owner;
                        StringBuilder sb = new StringBuilder("binding.progressBar reciveing data http ");
                        sb.append(result);
                        String message = sb.toString();
                        String tag = ((TikTokDownloadCloudBypassWebview_method_4) downloadHost.activity).logTag;
                        Log.e(tag, message);
                        // A result counts as found when it contains "http". Then
                        // removeCallbacksAndMessages(null) drops every pending callback and message on
                        // that handler, which ends the poll.
                        ((Handler) this.handler).removeCallbacksAndMessages(null);
                        TikTokDownloadCloudBypassWebview_method_4 tikTokDownloadCloudBypassWebview_method_4 = (TikTokDownloadCloudBypassWebview_method_4) downloadHost.activity;
                        // downloadStarted keeps a repeated result from queueing a second download.
                        // dismissAndFinish still runs on every hit.
                        if (!tikTokDownloadCloudBypassWebview_method_4.downloadStarted) {
                            StringBuilder fileName = new StringBuilder("Tiktok_");
                            // Example: at 1700000000000 ms the file is saved as Tiktok_1700000000000
                            // with extension .mp4.
                            fileName.append(System.currentTimeMillis());
                            ToastHelper.downloadFile(tikTokDownloadCloudBypassWebview_method_4, result, fileName.toString(), ".mp4");
                            tikTokDownloadCloudBypassWebview_method_4.downloadStarted = true;
                        }
                        tikTokDownloadCloudBypassWebview_method_4.dismissAndFinish();
                    }
                }
                return;
            }
            case 5: {
                String result = (String) value;
                ContextHolder contextHolder = (ContextHolder) this.holder;
                DownloadHost downloadHost = (DownloadHost) contextHolder.target;
                // Same flow as kind 4, for TikTokDownloadCloudBypassWebview_method_6.
                ActivityGuard.log("binding.progressBar reciveing data download ", result, ((TikTokDownloadCloudBypassWebview_method_6) downloadHost.activity).logTag);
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
                        tikTokDownloadCloudBypassWebview_method_6.dismissAndFinish();
                    }
                }
                return;
            }
        }
    }
}
