/*
 * Checks for an app update during the splash screen and either starts an immediate update flow or
 * lets startup continue. run() asks the SplashScreen's appUpdateManager for update info and
 * registers two new instances of this class on the returned task, step 2 as the success listener
 * and step 3 as the failure listener. onSuccess branches on step: step 1 resumes an immediate
 * update already in progress, and any other step starts a new one when the update is allowed. In
 * the default branch and in onFailure, every path that does not launch an update flow ends in
 * screen.proceedToNextScreen.
 */
package app.callbacks;

import android.content.IntentSender;
import android.util.Log;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.UpdateAvailability;
import com.elvaren.reposta.activities.SplashScreen;

public final class AppUpdateCallback implements Runnable, OnSuccessListener, OnFailureListener {
    /**
     * Selects the onSuccess branch: 1 resumes an in-progress update, and any other value checks
     * for a new one.
     */
    public final int step;
    public final SplashScreen screen;

    public AppUpdateCallback(final SplashScreen screen, final int step) {
        this.step = step;
        this.screen = screen;
    }

    @Override
    public void onFailure(final Exception ex) {
        ex.printStackTrace();
        screen.proceedToNextScreen();
    }

    @Override
    public void onSuccess(final Object result) {
        final AppUpdateInfo appUpdateInfo = (AppUpdateInfo) result;
        switch (step) {
            case 1:
                // Only the developer-triggered in-progress state is acted on here; any other
                // availability goes straight to the break with no further call.
                if (appUpdateInfo.updateAvailability() == UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS) {
                    final int updateType = AppUpdateType.IMMEDIATE;
                    try {
                        // The flow reports back to the SplashScreen under request code 1009, the
                        // same code the default branch uses.
                        screen.appUpdateManager.startUpdateFlowForResult(appUpdateInfo, updateType, screen, 1009);
                    }
                    catch (IntentSender.SendIntentException ex) {
                        ex.printStackTrace();
                    }
                    break;
                }
                break;
            default:
                System.out.println("mysjdjhdjkh " + appUpdateInfo.updateAvailability());
                System.out.println("mysjdjhdjkh " + appUpdateInfo.availableVersionCode());
                // Both conditions must hold, an available update and the immediate type permitted;
                // otherwise startup continues on the line after this block.
                if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE && appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE)) {
                    try {
                        screen.appUpdateManager.startUpdateFlowForResult(appUpdateInfo, AppUpdateType.IMMEDIATE, screen, 1009);
                    }
                    catch (IntentSender.SendIntentException ex) {
                        ex.printStackTrace();
                        // A flow that cannot be launched lets startup continue.
                        screen.proceedToNextScreen();
                    }
                    break;
                }
                screen.proceedToNextScreen();
                break;
        }
    }

    @Override
    public void run() {
        // The outer Throwable catch logs anything that escapes, including an error thrown by
        // proceedToNextScreen inside the inner catch.
        try {
            try {
                // Fresh instances are used so that their own step field picks the branch; the step
                // 3 instance is registered only as the failure listener.
                screen.appUpdateManager.getAppUpdateInfo().addOnSuccessListener(new AppUpdateCallback(screen, 2)).addOnFailureListener(new AppUpdateCallback(screen, 3));
                return;
            }
            catch (Exception ex) {
                ex.printStackTrace();
                screen.proceedToNextScreen();
            }
        }
        catch (Throwable t) {
            Log.e("SplashScreenErrorYTDLP", "failed ", t);
            t.printStackTrace();
        }
    }
}
