/*
 * Static helpers for the callbacks: a null check that names the missing parameter, a string join
 * with no separator, and a debug log.
 */
package helpers;

import android.util.Log;

/** Small checks and log helpers shared by the callbacks (one class for the names they import). */
public final class ActivityGuard {
    private ActivityGuard() {
    }

    /** Fails with the parameter's name when a required value is null. */
    public static void guard(Object value, String name) {
        if (value == null) {
            throw new NullPointerException("Parameter specified as non-null is null: " + name);
        }
    }

    public static String concat(String... parts) {
        // No separator is added, so concat("a", "b") gives "ab".
        return String.join("", parts);
    }

    /** Logs prefix + value under tag. */
    public static void log(String prefix, String value, String tag) {
        Log.d(tag, prefix + value);
    }
}
