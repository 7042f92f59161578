/*
 * Subclass of DilithiumKeyParamsBase that forwards spec and autoDecode to the base constructor. It
 * adds a public keyBytes array, which stays null until some code assigns it.
 */
package app.crypto;

import app.dilithium.DilithiumKeyParamsBase;

public final class SpecHolderA extends DilithiumKeyParamsBase {
    public byte[] keyBytes;

    public SpecHolderA(Object spec, boolean autoDecode) {
        super(spec, autoDecode);
    }
}
