/*
 * Immutable pair of sizes; the one-argument constructor sets extra to 0, so new CipherParams(256)
 * has keySize 256 and extra 0.
 */
package app.cipher;

/**
 * Key size (and an optional second size) of a CipherSpec; CipherSpec builds these only for their constructors.
 */
public final class CipherParams {
    public final int keySize;
    public final int extra;

    public CipherParams(int keySize, int extra) {
        this.keySize = keySize;
        this.extra = extra;
    }

    public CipherParams(int keySize) {
        this(keySize, 0);
    }
}
