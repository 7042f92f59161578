/*
 * Runs one of two splash-screen steps, chosen by taskId. Step 0 loads the user agent into
 * ToastHelper and moves the splash screen on if that throws. Any other id opens OnboardingActivity
 * on first launch or MainActivity afterwards, then finishes the splash screen so Back does not
 * return to it.
 */
package app.callbacks;

import android.content.Intent;

import com.elvaren.reposta.activities.MainActivity;
import com.elvaren.reposta.activities.SplashScreen;
import com.elvaren.reposta.onboarding.OnboardingActivity;
import com.elvaren.reposta.utils.PrefsHelper;
import com.elvaren.reposta.utils.ToastHelper;

public final class SplashTask implements Runnable {
    public final int taskId;
    public final SplashScreen screen;

    public SplashTask(final SplashScreen screen, final int taskId) {
        this.taskId = taskId;
        this.screen = screen;
    }

    @Override
    public final void run() {
        switch (taskId) {
            case 0:
                try {
                    ToastHelper.userAgent = ToastHelper.loadUserAgent();
                    System.out.println("mysjdjhdjkh useragent=".concat(ToastHelper.getUserAgent()));
                } catch (Throwable t) {
                    t.printStackTrace();
                    screen.proceedToNextScreen();
                }
                break;
            default:
                // The flag defaults to true, so a missing key counts as a first launch.
                if (new PrefsHelper(screen, 1).preferences.getBoolean("isFirstTime", true)) {
                    screen.startActivity(new Intent(screen, OnboardingActivity.class));
                }
                else {
                    screen.startActivity(new Intent(screen, MainActivity.class));
                }
                screen.finish();
                break;
        }
    }
}
