/*
 * Backs TimeSource with wall-clock milliseconds since the Unix epoch.
 */
package clock;

import time.TimeSource;

public final class SystemClock implements TimeSource {
    @Override
    public long getCurrentTimeMillis() {
        return System.currentTimeMillis();
    }
}
