/*
 * Holds two required BigIntegers and one nullable one, and compares and hashes all three so
 * triples with equal values behave as equal.
 */
package app.crypto2;

import java.math.BigInteger;

public final class BigIntTriple {
    public BigInteger primary;
    public BigInteger secondary, optional /* nullable */;

    @Override
    public final boolean equals(Object o) {
        if (!(o instanceof BigIntTriple)) return false;
        BigIntTriple other = (BigIntTriple) o;
        // A null optional matches only another null optional. Primary and secondary are
        // dereferenced without checks, so both must be non-null.
        if (optional != null) {
            if (!optional.equals(other.optional)) return false;
        } else if (other.optional != null) return false;
        return other.primary.equals(primary) && other.secondary.equals(secondary);
    }

    @Override
    public final int hashCode() {
        int base = primary.hashCode() ^ secondary.hashCode();
        // XOR mixing gives the same hash when primary and secondary swap values.
        if (optional != null) return base ^ optional.hashCode();
        else return base;
    }
}
