/*
 * Wraps one SharedPreferences file chosen by kind. For the session file, it parses the instadata
 * JSON into a string map that is cached in the instance.
 */
package com.elvaren.reposta.utils;

import android.content.Context;
import android.content.SharedPreferences;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import java.util.Map;

/**
 * The app's stored settings. Kind 0 is the Instagram session (prefs Allvideodownloaderinstaprefs, key
 * instadata: the JSON map that the login screen writes); kind 1 is the app's own prefs (isFirstTime, loggedIn).
 */
public class PrefsHelper {
    public final SharedPreferences preferences;
    private Map<String, String> map;

    public PrefsHelper(Context context, int kind) {
        // Any kind other than 0 opens the Reposta file.
        preferences = context.getSharedPreferences(kind == 0 ? "Allvideodownloaderinstaprefs" : "Reposta", Context.MODE_PRIVATE);
    }

    /** Reads the stored session map; it stays null while no session is stored. */
    public void load() {
        String json = preferences.getString("instadata", null);
        // A stored JSON null gives a null map, and a value that is not valid JSON makes Gson
        // throw.
        map = json == null ? null : new Gson().fromJson(json, new TypeToken<Map<String, String>>() {
        }.getType());
    }

    /** The map read by {@link #load()}, or null before it. */
    public Map<String, String> getMap() {
        return map;
    }

    /** The stored session (Cookies, csrf, IsInstaLogin, session_id, user_id), or null when logged out. */
    public Map<String, String> loginData() {
        // Reads storage again on every call, so a session saved or cleared since the last call is
        // seen, whereas getMap only returns the cached value.
        load();
        return map;
    }
}
