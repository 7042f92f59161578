/*
 * Static toolkit shared across the screens: null-tolerant toasts, random picks, language and
 * user-agent state kept in static fields, JSON helpers and a saving pipeline. The save path turns
 * a possibly JSON-quoted link into a file in the Reposta folder of its kind, downloads it on a
 * single background thread, then posts a toast back to the main thread. loadUserAgent needs
 * wrapContext or applyLanguage to have set the app context first.
 */
package com.elvaren.reposta.utils;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.media.MediaScannerConnection;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.WebSettings;
import android.widget.Toast;
import com.elvaren.reposta.R;
import java.io.File;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Random;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import org.apache.commons.io.FileUtils;
import org.json.JSONArray;
import org.json.JSONException;

/** Static helpers of the app: messages, user agents, language, and saving media files. */
public final class ToastHelper {
    private static final String TAG = "ToastHelper";
    private static final Random RANDOM = new Random();
    /**
     * Brings download results back to the main thread, where toasts must be shown.
     */
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    /** Downloads run one after the other, off the main thread. */
    static final ExecutorService DOWNLOADS = Executors.newSingleThreadExecutor();

    public static final String[] userAgents = {
            "Mozilla/5.0 (Linux; Android 10; SM-G973F) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/96.0.4664.45 Mobile Safari/537.36",
            "Mozilla/5.0 (iPhone; CPU iPhone OS 15_1 like Mac OS X) AppleWebKit/605.1.15 (KHTML, like Gecko) Version/15.1 Mobile/15E148 Safari/604.1"
    };
    /** The WebView's user agent, read at start (SplashTask). */
    public static String userAgent = userAgents[0];
    /** The cookie sent with a guest fetch. */
    public static String defaultCookie = "ig_cb=1";
    public static ArrayList<String> socialMedias;
    /**
     * Set by applyLanguage or wrapContext; while it is null, loadUserAgent falls back to a
     * built-in agent.
     */
    private static Context appContext;

    private ToastHelper() {
    }

    public static void showToast(Context context, String message) {
        // A null context or message is ignored instead of failing.
        if (context != null && message != null) {
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
        }
    }

    public static void show(Context context, String message) {
        showToast(context, message);
    }

    public static void showError(Activity activity, String message) {
        showToast(activity, message);
    }

    public static void showSuccess(Activity activity, String message) {
        showToast(activity, message);
    }

    public static void showMessage(Activity activity, String message) {
        showToast(activity, message);
    }

    /** True for a missing or blank text. */
    public static boolean isInvalid(String text) {
        return text == null || text.trim().isEmpty();
    }

    public static boolean isActivityValid(Activity activity) {
        return activity != null && !activity.isFinishing() && !activity.isDestroyed();
    }

    /** A random number in [0, bound). */
    public static int randomIndex(int bound) {
        // bound must be positive, or nextInt throws IllegalArgumentException.
        return RANDOM.nextInt(bound);
    }

    /** A random number of the given count of digits. */
    public static int randomNumber(int digits) {
        // low is the smallest number with that many digits: with 3 digits, low is 100 and
        // nextInt(900) gives 0 to 899, so the result is 100 to 999. digits must be 1 to 9, since 0
        // makes low 0 and 10 overflows 9 * low.
        int low = (int) Math.pow(10, digits - 1);
        return low + RANDOM.nextInt(9 * low);
    }

    public static String getRandomUserAgent() {
        return userAgents[randomIndex(userAgents.length)];
    }

    /** The platform's default WebView user agent, or one of {@link #userAgents} where there is none. */
    public static String loadUserAgent() {
        // Any runtime failure of the WebView lookup is logged and falls through to a random
        // built-in agent.
        try {
            if (appContext != null) {
                return WebSettings.getDefaultUserAgent(appContext);
            }
        } catch (RuntimeException e) {
            Log.d(TAG, "no WebView user agent: " + e);
        }
        return getRandomUserAgent();
    }

    public static String getUserAgent() {
        // Returns the cached field without reloading; until something assigns it, this is the
        // first built-in agent.
        return userAgent;
    }

    /** Switches the app to a language code (en, ar, ...); the screens apply it through {@link #wrapContext}. */
    public static void applyLanguage(Application application, String language) {
        appContext = application;
        Configuration config = localized(application.getResources().getConfiguration(), language);
        // Changes the shared application resources in place, so strings loaded afterwards use the
        // new language.
        application.getResources().updateConfiguration(config, application.getResources().getDisplayMetrics());
    }

    /** The context in the language stored under lang in lang_pref (the device's language when none is stored). */
    public static Context wrapContext(Context base) {
        // Prefers the application context, so the static reference is not tied to one screen.
        appContext = base.getApplicationContext() != null ? base.getApplicationContext() : base;
        SharedPreferences prefs = base.getSharedPreferences("lang_pref", Context.MODE_PRIVATE);
        String language = prefs.getString("lang", null);
        // With no stored choice, both the base context and the default locale are left as they
        // are.
        if (language == null) {
            return base;
        }
        return base.createConfigurationContext(localized(base.getResources().getConfiguration(), language));
    }

    /** A copy of the configuration in the language, which also becomes the default locale. */
    private static Configuration localized(Configuration current, String language) {
        Locale locale = new Locale(language);
        // Also changes locale-sensitive formatting for the whole process, not just the resources.
        Locale.setDefault(locale);
        Configuration config = new Configuration(current);
        config.setLocale(locale);
        // Right-to-left languages such as ar also flip the layout direction.
        config.setLayoutDirection(locale);
        return config;
    }

    /** Ads are only asked for with a network. */
    public static boolean canLoadAds(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /** The items of a JSON array text; a text that is no array is the one item. */
    public static List<Object> parseList(String text) {
        try {
            // Any parse failure gives the whole text as one item; for example [1,2] gives two
            // items, while the text abc gives the single item abc.
            JSONArray array = new JSONArray(text);
            List<Object> list = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) {
                list.add(array.get(i));
            }
            return list;
        } catch (JSONException e) {
            return Collections.singletonList(text);
        }
    }

    /**
     * A file name for a media link: the last part of its path without the extension, and for a link with a query
     * (CDN links of one post share their path) a short hash of the whole link.
     */
    public static String fileNameFor(String url) {
        String path = unquote(url);
        String suffix = "";
        // url must not be null: a null passes through unquote unchanged and fails here.
        int query = path.indexOf('?');
        if (query >= 0) {
            // The hash covers the whole link, query included, so links with the same path but
            // different queries get different names.
            suffix = "_" + Integer.toHexString(path.hashCode());
            path = path.substring(0, query);
        }
        String name = path.substring(path.lastIndexOf('/') + 1);
        int dot = name.lastIndexOf('.');
        // Drops only the last extension, so photo.jpg gives photo; a name that starts with a dot
        // is kept whole.
        if (dot > 0) {
            name = name.substring(0, dot);
        }
        // An empty name, such as one from a link that ends in a slash, falls back to a timestamped
        // name, and any hash suffix is still added.
        return (TextUtils.isEmpty(name) ? "Reposta_" + System.currentTimeMillis() : name) + suffix;
    }

    /** A download rate in bytes per second, for the progress dialog. */
    public static String formatRate(long bytesPerSecond) {
        // Binary units: 1536 gives 1.5 KB/s and 3145728 gives 3.0 MB/s.
        if (bytesPerSecond < 1024) {
            return bytesPerSecond + " B/s";
        }
        if (bytesPerSecond < 1024 * 1024) {
            // Locale.US keeps the decimal point a dot, whatever language the app is set to.
            return String.format(Locale.US, "%.1f KB/s", bytesPerSecond / 1024.0);
        }
        return String.format(Locale.US, "%.1f MB/s", bytesPerSecond / (1024.0 * 1024.0));
    }

    /** The folder that saved media of this kind go to: Download/Reposta/videos or Download/Reposta/images. */
    public static File folderFor(String ext) {
        File root = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "Reposta");
        // Only .mp4, in any letter case, goes to videos; ext includes its dot, and any other
        // value, null included, goes to images.
        return new File(root, ".mp4".equalsIgnoreCase(ext) ? "videos" : "images");
    }

    /** Downloads a link (a page script may hand it JSON-quoted) into the Reposta folder of its kind. */
    public static void downloadFile(Context context, String url, String name, String ext) {
        save(context, url, name, ext);
    }

    /** Saves one media item of a post into the Reposta folder of its kind. */
    public static void saveMedia(Activity activity, String url, String name, String ext) {
        save(activity, url, name, ext);
    }

    private static void save(Context context, String url, String name, String ext) {
        String link = unquote(url);
        // name and ext are joined as given; for example, clip with .mp4 gives clip.mp4 in the
        // videos folder.
        File target = new File(folderFor(ext), name + ext);
        // The single-thread executor runs saves one at a time, in the order they were submitted.
        DOWNLOADS.execute(() -> {
            boolean ok = copy(link, target);
            // With a null context, the file is still saved but no toast is shown.
            if (context != null) {
                MAIN.post(() -> showToast(context, ok
                        ? context.getString(R.string.saved_to) + target.getParent()
                        : context.getString(R.string.error_occ)));
            }
        });
    }

    private static boolean copy(String link, File target) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(link).openConnection();
            connection.setRequestProperty("User-Agent", userAgent);
            // Only 2xx codes count; a 404 gives 4 here and fails before any file is written.
            if (connection.getResponseCode() / 100 != 2) {
                return false;
            }
            // Commons IO creates any missing parent folders and overwrites an existing file with
            // the same name.
            FileUtils.copyInputStreamToFile(connection.getInputStream(), target);
            return true;
        } catch (Exception e) {
            Log.e(TAG, "download failed: " + link, e);
            // Removes a partly written file, so a failed download leaves nothing behind.
            target.delete();
            return false;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    /** A value from evaluateJavascript arrives as JSON ("http:\/\/...\u0026..."): this gives the plain text. */
    public static String unquote(String value) {
        // Only a value wrapped in double quotes is changed; anything else, null included, is
        // returned as it is.
        if (value != null && value.length() >= 2 && value.startsWith("\"") && value.endsWith("\"")) {
            try {
                // Bracketing the value lets JSONArray parse it as a string literal and undo its
                // escapes, such as escaped slashes.
                return new JSONArray("[" + value + "]").getString(0);
            } catch (JSONException e) {
                // For a malformed literal, only the outer quotes are dropped and any escapes stay.
                return value.substring(1, value.length() - 1);
            }
        }
        return value;
    }

    /** Tells the media store that a saved file changed or was deleted ("i" an image, "v" a video). */
    public static void handleMediaFile(Activity activity, String path, String kind) {
        MediaScannerConnection.scanFile(activity, new String[]{path},
                new String[]{"v".equals(kind) ? "video/mp4" : "image/*"}, null);
    }
}
