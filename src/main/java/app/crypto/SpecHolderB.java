/*
 * Matches SpecHolderA: it passes spec and autoDecode to the base class, and its public keyBytes
 * field starts as null.
 */
package app.crypto;

import app.dilithium.DilithiumKeyParamsBase;

public final class SpecHolderB extends DilithiumKeyParamsBase  {
    public byte[] keyBytes;

    public SpecHolderB(Object spec, boolean autoDecode) {
        super(spec, autoDecode);
    }
}
