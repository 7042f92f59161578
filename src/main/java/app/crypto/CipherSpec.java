/*
 * Defines six fixed CipherSpec constants: two are created next to CipherParams(128, 0) and four
 * next to CipherParams(256). The class is final and has no fields or equals override, so the
 * constants differ only by identity and equals behaves like ==.
 */
package app.crypto;

import app.cipher.CipherParams;

public final class CipherSpec {

    public static final CipherSpec SPEC_128_FIRST;
    public static final CipherSpec SPEC_128_SECOND;

    public static final CipherSpec SPEC_256_FIRST;
    public static final CipherSpec SPEC_256_SECOND;
    public static final CipherSpec SPEC_256_THIRD;
    public static final CipherSpec SPEC_256_FOURTH;

    // Each parameter object is built and then discarded; the specs themselves carry no state.
    static {
        new CipherParams(128, 0);
        SPEC_128_FIRST = new CipherSpec();
        new CipherParams(128, 0);
        SPEC_128_SECOND = new CipherSpec();
        new CipherParams(256);
        SPEC_256_FIRST = new CipherSpec();
        new CipherParams(256);
        SPEC_256_SECOND = new CipherSpec();
        new CipherParams(256);
        SPEC_256_THIRD = new CipherSpec();
        new CipherParams(256);
        SPEC_256_FOURTH = new CipherSpec();
    }
}
