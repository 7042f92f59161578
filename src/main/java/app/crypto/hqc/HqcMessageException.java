package app.crypto.hqc;

import app.dilithium.DilithiumKeyParamsBase;

/**
 * Keeps the parameter set and a final byte array derived from bArr.
 */
public final class HqcMessageException extends DilithiumKeyParamsBase {
    public final byte[] data;

    public HqcMessageException(HqcParameters hqcParameters, byte[] bArr) {
        super(hqcParameters);
        this.data = android.support.v4.media.session.aux_2.Ahx(bArr);
    }
}
