/*
 * Checks InstagramLoginActivity against cookies placed in CookieManager before the screen is
 * built. The screen loads the login page. Once its WebChromeClient reports progress 100 with
 * sessionid present, it writes the session as JSON to one preferences file and a loggedIn flag to
 * another, sets RESULT_OK and finishes. The page callbacks are called straight through the
 * shadows, so no page really loads, and the order of cookie and progress calls decides each
 * outcome.
 */
package com.elvaren.reposta.activities;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.webkit.CookieManager;
import android.webkit.PermissionRequest;
import android.webkit.WebView;

import com.elvaren.reposta.R;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The login screen stores the session the web login leaves in the cookies. */
@RunWith(RobolectricTestRunner.class)
public class InstagramLoginActivityTest {

    /**
     * The screen's WebView, whose shadow exposes the clients the activity installed on it.
     */
    private static WebView page(InstagramLoginActivity screen) {
        return screen.findViewById(R.id.myWebView);
    }

    @Test
    public void storesTheSessionAndReturnsOkOnceTheLoginCookiesAreSet() throws Exception {
        CookieManager cookies = CookieManager.getInstance();
        cookies.setCookie("https://www.instagram.com", "sessionid=S123");
        cookies.setCookie("https://www.instagram.com", "csrftoken=C456");
        cookies.setCookie("https://www.instagram.com", "ds_user_id=789");
        InstagramLoginActivity screen = Robolectric.buildActivity(InstagramLoginActivity.class).setup().get();
        WebView web = page(screen);
        // The login page is loaded during setup. The session itself is read later from the cookie
        // jar, not from this page.
        assertEquals("https://www.instagram.com/accounts/login/", shadowOf(web).getLastLoadedUrl());
        // reaching the home page does not end the screen before the session is stored
        assertFalse(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "https://www.instagram.com/"));
        assertFalse(screen.isFinishing());

        // Full progress with all three cookies present stores the session and finishes the screen
        // in this one call.
        shadowOf(web).getWebChromeClient().onProgressChanged(web, 100);

        // The "{}" default keeps the JSONObject constructor from throwing on a missing key, so the
        // field assertions below report what is absent.
        JSONObject session = new JSONObject(screen.getSharedPreferences("Allvideodownloaderinstaprefs", Context.MODE_PRIVATE)
                .getString("instadata", "{}"));
        assertEquals("S123", session.getString("session_id"));
        assertEquals("789", session.getString("user_id"));
        assertEquals("C456", session.getString("csrf"));
        assertEquals("true", session.getString("IsInstaLogin"));
        // Cookies holds the whole cookie string, not only the session value.
        assertTrue(session.getString("Cookies").contains("sessionid=S123"));
        assertTrue(screen.getSharedPreferences("Reposta", Context.MODE_PRIVATE).getBoolean("loggedIn", false));
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void aPageWithoutTheLoginCookiesOrNotLoadedStoresNothing() {
        CookieManager.getInstance().setCookie("https://www.instagram.com", "csrftoken=C456");
        InstagramLoginActivity screen = Robolectric.buildActivity(InstagramLoginActivity.class).setup().get();
        WebView web = page(screen);
        shadowOf(web).getWebChromeClient().onProgressChanged(web, 100); // no sessionid yet
        CookieManager.getInstance().setCookie("https://www.instagram.com", "sessionid=S123");
        CookieManager.getInstance().setCookie("https://www.instagram.com", "ds_user_id=789");
        shadowOf(web).getWebChromeClient().onProgressChanged(web, 60); // still loading

        // Nothing was stored: the first progress call lacked sessionid, and the second had the
        // cookies but progress under 100.
        assertNull(screen.getSharedPreferences("Allvideodownloaderinstaprefs", Context.MODE_PRIVATE).getString("instadata", null));
        assertFalse(screen.getSharedPreferences("Reposta", Context.MODE_PRIVATE).getBoolean("loggedIn", false));
        assertFalse(screen.isFinishing());
        // getCookieValue matches the whole name, so sessionidx finds nothing even though
        // sessionid=S123 is set.
        assertEquals("S123", InstagramLoginActivity.getCookieValue("https://www.instagram.com/", "sessionid"));
        assertNull(InstagramLoginActivity.getCookieValue("https://www.instagram.com/", "sessionidx"));
    }

    @Test
    public void theLoginPageIsGivenNoCameraOrMicrophone() {
        WebView web = page(Robolectric.buildActivity(InstagramLoginActivity.class).setup().get());
        // A one-slot array lets the anonymous request record its outcome. null would mean neither
        // grant nor deny was called.
        String[][] granted = {null};
        shadowOf(web).getWebChromeClient().onPermissionRequest(new PermissionRequest() {
            @Override public Uri getOrigin() { return Uri.parse("https://www.instagram.com"); }
            @Override public String[] getResources() { return new String[]{RESOURCE_VIDEO_CAPTURE}; }
            @Override public void grant(String[] resources) { granted[0] = resources; }
            @Override public void deny() { granted[0] = new String[0]; }
        });
        // An empty array means deny, or a grant of nothing, so a camera request from the login
        // page gets no resources.
        assertArrayEquals(new String[0], granted[0]);
    }
}
