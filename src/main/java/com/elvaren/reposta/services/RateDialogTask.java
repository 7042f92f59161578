/*
 * Builds the rate dialog on the main thread from a service context, which means it must be raised
 * as an overlay window. It checks the overlay grant, chooses the window type by Android version,
 * and wires the button to ActionClickListener action 2.
 */
package com.elvaren.reposta.services;

import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.util.Log;
import android.view.WindowManager;

import com.elvaren.reposta.R;

import app.gallery.ActionClickListener;

/**
 * Posted to the main looper by {@link MyFirebaseMessagingService} for a "rate2" push: shows the
 * "rate us" dialog over other apps (the service has no screen of its own). Its button opens the
 * store page through {@link ActionClickListener} and dismisses the dialog.
 */
public final class RateDialogTask implements Runnable {

    private final Context context;

    public RateDialogTask(Context context) {
        this.context = context;
    }

    @Override
    public void run() {
        // A window of a service must be an overlay, which needs the user's "draw over other apps" grant.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !Settings.canDrawOverlays(context)) {
            Log.w("RateDialogTask", "no overlay permission: rate dialog not shown");
            return;
        }
        Dialog dialog = new Dialog(context);
        dialog.setContentView(R.layout.dialog_rate_push);
        dialog.setTitle(R.string.push_rate_title);
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        // Starts from the dialog's own window attributes, so that only the window type changes.
        params.copyFrom(dialog.getWindow().getAttributes());
        // From Android 8, overlays must use TYPE_APPLICATION_OVERLAY; earlier versions get
        // TYPE_PHONE.
        params.type = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                : WindowManager.LayoutParams.TYPE_PHONE;
        dialog.getWindow().setAttributes(params);
        // The same params object is also kept in a static field of the service.
        MyFirebaseMessagingService.layoutParams = params;
        dialog.findViewById(R.id.btn_rate_push).setOnClickListener(new ActionClickListener(2, context, dialog));
        dialog.show();
    }
}
