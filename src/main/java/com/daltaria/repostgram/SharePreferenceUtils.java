/*
 * Keeps a repost counter, a rating timestamp and a copy-caption flag in a private preferences file
 * named after the app_name string. The counter drives two checks: ads from 5 reposts on, and a
 * rating prompt at exactly 12. The timestamp written by saveCountDown makes isRated true for one
 * week.
 */
package com.daltaria.repostgram;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.format.DateUtils;

import com.elvaren.reposta.R;

import java.util.Calendar;

public class SharePreferenceUtils {

    public static final String COUNT_DOWN_RATE = "count_down_7";
    private static final String REPOST_COUNT_KEY = "repost_count";


    /**
     * True only while the count equals 12; once updateCount raises it to 13, this turns false
     * again.
     */
    public static boolean enableRate(Context context) {
        final int count = getInt(context, REPOST_COUNT_KEY);
        return count == 12;
    }

    /**
     * Reads then writes without locking. A missing key reads as 0, so the first call stores 1.
     */
    public static void updateCount(Context context) {
        final int count = getInt(context, REPOST_COUNT_KEY);
        saveInt(context, REPOST_COUNT_KEY, count + 1);
    }

    /**
     * Stays true from the fifth counted repost onward, because the count only ever goes up here.
     */
    public static boolean enableAds(Context context) {
        final int count = getInt(context, REPOST_COUNT_KEY);
        return count >= 5;
    }

    public static void saveInt(Context context, String key, int value) {
        SharedPreferences prefs = context.
                getSharedPreferences(context.getString(R.string.app_name), Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt(key, value);
        editor.apply();
    }

    /**
     * Returns 0 for a key that was never saved.
     */
    public static int getInt(Context context, String key) {
        SharedPreferences prefs = context.
                getSharedPreferences(context.getString(R.string.app_name), Context.MODE_PRIVATE);
        return prefs.getInt(key, 0);
    }

    public static void saveCountDown(Context context) {
        // Stores the current time in milliseconds, which starts the one-week window that isRated
        // checks.
        saveLong(context, COUNT_DOWN_RATE, Calendar.getInstance().getTimeInMillis());
    }

    /**
     * A stored 0 means no countdown was ever saved, so the result is false.
     */
    public static boolean isRated(Context context) {
        final long current = Calendar.getInstance().getTimeInMillis();
        final long last = getLong(context, COUNT_DOWN_RATE);
        // Example: saved at time t, a check at t plus 3 days gives true, and a check at t plus 8
        // days gives false.
        return last > 0 && current - last < DateUtils.WEEK_IN_MILLIS;
    }

    private static void saveLong(Context context, String key, long value) {
        SharedPreferences prefs = context.
                getSharedPreferences(context.getString(R.string.app_name), Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putLong(key, value);
        editor.apply();
    }

    public static long getLong(Context context, String key) {
        SharedPreferences prefs = context.
                getSharedPreferences(context.getString(R.string.app_name), Context.MODE_PRIVATE);
        return prefs.getLong(key, 0);
    }

    /**
     * Defaults to false until updateCopyCaptionEnabled stores a value.
     */
    public static boolean isCopyCaptionEnabled(Context context) {
        SharedPreferences prefs = context.
                getSharedPreferences(context.getString(R.string.app_name), Context.MODE_PRIVATE);
        return prefs.getBoolean("isCopyCaptionEnabled", false);
    }

    public static void updateCopyCaptionEnabled(Context context, boolean value) {
        SharedPreferences prefs = context.
                getSharedPreferences(context.getString(R.string.app_name), Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean("isCopyCaptionEnabled", value);
        editor.apply();
    }
}
