/*
 * Overrides finish, so every way out of the walkthrough clears isFirstTime in the app prefs and
 * then opens the main screen.
 */
package com.elvaren.reposta.onboarding;

import android.content.Intent;

import com.daltaria.repostgram.IntroActivity;
import com.elvaren.reposta.activities.MainActivity;
import com.elvaren.reposta.utils.PrefsHelper;

/**
 * The first-run screen: the walkthrough of IntroActivity. However it closes (a slide's "Close", the last
 * slide's next button, back), the first run is over: isFirstTime is cleared and the main screen opens.
 */
public class OnboardingActivity extends IntroActivity {

    @Override
    public void finish() {
        // apply changes the in-memory prefs at once and writes to disk later, so the next screen
        // already reads false.
        new PrefsHelper(this, 1).preferences.edit().putBoolean("isFirstTime", false).apply();
        startActivity(new Intent(this, MainActivity.class));
        super.finish();
    }
}
