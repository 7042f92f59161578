/*
 * One step of a multiplicative hash: addLong(5, 1, 31) gives (1 + 5) * 31 = 186, wrapping on
 * overflow.
 */
package hashing;

/**
 * Hash-combining step used by app.download.FileSlice.hashCode.
 */
public final class HashCodes {
    private HashCodes() {
    }

    /** Adds the hash of value to acc and multiplies the sum by multiplier. */
    public static int addLong(long value, int acc, int multiplier) {
        return (acc + Long.hashCode(value)) * multiplier;
    }
}
