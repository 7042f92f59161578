/*
 * Launch flow: onCreate posts SplashTask step 0 and runs AppUpdateCallback step 0, and whichever
 * path ends the wait calls proceedToNextScreen, which posts SplashTask step 1 one second later.
 * The proceeding flag makes that hand-off happen once, even when several paths report. onResume
 * asks for update info again with AppUpdateCallback step 1, and onActivityResult turns an update
 * flow that did not succeed into a normal start.
 */
package com.elvaren.reposta.activities;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;

import com.elvaren.reposta.R;
import com.elvaren.reposta.utils.ToastHelper;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;

import app.callbacks.AppUpdateCallback;
import app.callbacks.SplashTask;

/**
 * The launcher: shows the app's name and logo while it loads the user agent and asks the Play store for an
 * update (AppUpdateCallback); with no update, or when the check fails, it goes on to the onboarding on a first
 * run or to the main screen (SplashTask).
 */
public class SplashScreen extends AppCompatActivity {
    /** The request code that the immediate update flow answers with (AppUpdateCallback). */
    private static final int UPDATE_REQUEST_CODE = 1009;
    /** How long the splash stays once the check has answered. */
    private static final long SPLASH_DELAY_MS = 1000;

    /** The Play update service; created here unless one was handed in before onCreate. */
    public AppUpdateManager appUpdateManager;
    /**
     * A main-looper handler, so both SplashTask steps run on the UI thread, in posting order.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Set by the first proceedToNextScreen call and never cleared, so the next screen is scheduled
     * at most once per instance.
     */
    private boolean proceeding;

    @Override
    protected void attachBaseContext(Context base) {
        // In the chosen language; it also gives ToastHelper the app's context for the WebView user agent.
        super.attachBaseContext(ToastHelper.wrapContext(base));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        // Only created when none was assigned before onCreate, so a manager set earlier is kept.
        if (appUpdateManager == null) {
            appUpdateManager = AppUpdateManagerFactory.create(this);
        }
        // Posted rather than run, so step 0 runs after onCreate returns and always before step 1,
        // which waits out SPLASH_DELAY_MS.
        handler.post(new SplashTask(this, 0));
        new AppUpdateCallback(this, 0).run();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // An immediate update that was left while it ran is taken up again (step 1).
        try {
            // A runtime failure of this request is only logged, so the screen keeps its current
            // state.
            appUpdateManager.getAppUpdateInfo().addOnSuccessListener(new AppUpdateCallback(this, 1));
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, android.content.Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // An update flow that was cancelled or failed lets the app start as it is.
        if (requestCode == UPDATE_REQUEST_CODE && resultCode != RESULT_OK) {
            proceedToNextScreen();
        }
    }

    /** Opens the next screen after the splash delay; the first call wins. */
    public void proceedToNextScreen() {
        if (proceeding) {
            return;
        }
        proceeding = true;
        handler.postDelayed(new SplashTask(this, 1), SPLASH_DELAY_MS);
    }
}
