/*
 * Holds a parameter set, which it passes to the superclass, and a public mutable byte array that
 * the constructor leaves unset.
 */
package app.crypto.hqc;

import app.dilithium.DilithiumKeyParamsBase;

public final class HqcParameterException extends DilithiumKeyParamsBase {
    public byte[] data;

    public HqcParameterException(HqcParameters hqcParameters) {
        super(hqcParameters);
    }
}
