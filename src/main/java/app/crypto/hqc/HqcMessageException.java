package app.crypto.hqc;

import app.dilithium.DilithiumKeyParamsBase;

/**
 * Keeps the parameter set and a final byte array derived from bArr.
 */
public final class HqcMessageException extends DilithiumKeyParamsBase {
    public final byte[] data;

    public HqcMessageException(HqcParameters hqcParameters, byte[] bArr) {
        super(hqcParameters);
        this.data = bArr == null ? null : bArr.clone();
    }
}
