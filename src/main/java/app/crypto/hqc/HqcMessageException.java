package app.crypto.hqc;

import app.dilithium.DilithiumKeyParamsBase;

/**
 * Keeps the parameter set and a final byte array derived from data.
 */
public final class HqcMessageException extends DilithiumKeyParamsBase {
    public final byte[] data;

    public HqcMessageException(HqcParameters hqcParameters, byte[] data) {
        super(hqcParameters);
        this.data = data == null ? null : data.clone();
    }
}
