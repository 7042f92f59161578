/*
 * Checks LoginActivity under Robolectric. On start, its WebView loads the login page with overview
 * mode on. When the WebView is steered to the site's home page, the activity sets RESULT_OK and
 * finishes.
 */
package com.daltaria.repostgram;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.webkit.WebView;
import com.elvaren.reposta.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    @Test
    public void opensTheLoginPageAndReturnsOkOnTheHomePage() {
        // setup runs create, start and resume, and try-with-resources closes the controller
        // afterwards.
        try (ActivityController<LoginActivity> c = Robolectric.buildActivity(LoginActivity.class).setup()) {
            LoginActivity activity = c.get();
            WebView web = activity.findViewById(R.id.myWebView);
            ShadowWebView shadow = shadowOf(web);
            assertEquals("https://www.instagram.com/accounts/login/", shadow.getLastLoadedUrl());
            assertTrue(web.getSettings().getLoadWithOverviewMode());

            // Calls the installed client the way the WebView would on a navigation, without
            // loading anything.
            shadow.getWebViewClient().shouldOverrideUrlLoading(web, "https://www.instagram.com/");
            assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
            assertTrue(activity.isFinishing());
        }
    }
}
