/* Stand-in for PersistentCookieJar's SharedPreferences store (no registry here serves the library): each
 * persistent cookie is kept as its Set-Cookie text under its name, domain and path, in the prefs
 * "CookiePersistence", and read back with OkHttp's parser. */
package com.franmontiel.persistentcookiejar.persistence;

import android.content.Context;
import android.content.SharedPreferences;
import com.franmontiel.persistentcookiejar.cache.SetCookieCache;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import okhttp3.Cookie;
import okhttp3.HttpUrl;

public class SharedPrefsCookiePersistor {
    private final SharedPreferences preferences;

    public SharedPrefsCookiePersistor(Context context) {
        preferences = context.getSharedPreferences("CookiePersistence", Context.MODE_PRIVATE);
    }

    public List<Cookie> loadAll() {
        List<Cookie> cookies = new ArrayList<>();
        for (Map.Entry<String, ?> entry : preferences.getAll().entrySet()) {
            String key = entry.getKey();
            HttpUrl url = HttpUrl.parse(key.substring(0, key.lastIndexOf('|')));
            Cookie cookie = url == null ? null : Cookie.parse(url, String.valueOf(entry.getValue()));
            if (cookie != null) {
                cookies.add(cookie);
            }
        }
        return cookies;
    }

    public void save(Cookie cookie) {
        // Each value here is the cookie's Set-Cookie text, whereas the library stores a serialized
        // cookie under the same key.
        preferences.edit().putString(SetCookieCache.key(cookie), cookie.toString()).apply();
    }

    public void remove(Cookie cookie) {
        preferences.edit().remove(SetCookieCache.key(cookie)).apply();
    }
}
