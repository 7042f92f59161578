/*
 * Bundles three BigIntegers with a ByteKey. Equality and hashing look only at the three numbers.
 */
package app.crypto2;

import java.math.BigInteger;

public final class KeyParams {

    public KeyParams(BigInteger first, BigInteger second, BigInteger third, ByteKey key) {
        this.third = third;
        this.first = first;
        this.second = second;
        this.key = key;
    }

    public final ByteKey key;
    public final BigInteger first, second, third;

    @Override
    public final boolean equals(Object o) {
        if (!(o instanceof KeyParams)) return false;
        KeyParams other = (KeyParams) o;
        // The key is not compared, so instances that differ only in key are equal. Any null number
        // in either instance throws NullPointerException here.
        return other.first.equals(first) && other.second.equals(second) && other.third.equals(third);
    }

    @Override
    public final int hashCode() {
        return first.hashCode() ^ second.hashCode() ^ third.hashCode();
    }
}
