/*
 * Pairs a byte array with an int tag and compares them by array content and tag, not by array
 * identity.
 */
package app.crypto2;

import java.util.Arrays;

public final class ByteKey {
    public ByteKey(byte[] bytes, int tag) {
        // Cloning keeps later writes to the caller's array out of this key. Null stays null, which
        // Arrays.equals and Arrays.hashCode both accept.
        this.bytes = bytes == null ? null : bytes.clone();
        this.tag = tag;
    }

    public final byte[] bytes;
    public final int tag;

    @Override
    public final boolean equals(Object o) {
        if (!(o instanceof ByteKey)) return false;
        ByteKey other = (ByteKey) o;
        if (other.tag != tag) return false;
        return Arrays.equals(bytes, other.bytes);
    }

    @Override
    public final int hashCode() {
        return tag ^ Arrays.hashCode(bytes);
    }
}
