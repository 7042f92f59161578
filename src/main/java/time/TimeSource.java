/*
 * Reading the time through this interface lets an implementation other than the system clock be
 * supplied.
 */
package time;

/**
 * Source of the current time in milliseconds (implemented by clock.SystemClock).
 */
public interface TimeSource {
    long getCurrentTimeMillis();
}
