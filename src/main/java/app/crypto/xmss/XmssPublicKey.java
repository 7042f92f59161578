/*
 * Wraps XMSS key parameters as a java.security.PublicKey, reported in X.509 format. Both fields
 * are transient: writeObject appends the encoded key after the default fields, and readObject
 * decodes those bytes back into parameters and derives the identifier from their digest. equals
 * and hashCode use the identifier and the parameters' own encoding. An IOException from that
 * encoding makes equals return false, and makes hashCode fall back to the identifier's hash alone.
 */
package app.crypto.xmss;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.security.PublicKey;
import java.util.Arrays;

import encoding.SequenceBase;
import keyfactory.KeyDecoder;
import keyinfo.KeyInfo;
import keyparams.XmssKeyParams;
import oid.ObjectId;

public final class XmssPublicKey implements PublicKey {
    private static final long serialVersionUID = -5617456225328969766L;
    public transient ObjectId params;
    public transient XmssKeyParams publicKey;

    private void readObject(ObjectInputStream objectInputStream) throws IOException, ClassNotFoundException {
        objectInputStream.defaultReadObject();
        // This reads the byte array that writeObject appended, so the read and write orders must
        // match.
        XmssKeyParams keyParams = (XmssKeyParams) KeyDecoder.decode(KeyInfo.fromBytes((byte[]) objectInputStream.readObject()));
        this.publicKey = keyParams;
        // The identifier is recomputed from the decoded digest; equals and hashCode need it set.
        this.params = android.support.v4.media.session.aux_2.CoB(keyParams.digest);
    }

    private void writeObject(ObjectOutputStream objectOutputStream) throws IOException {
        objectOutputStream.defaultWriteObject();
        objectOutputStream.writeObject(getEncoded());
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof XmssPublicKey) {
            XmssPublicKey xmssPublicKey = (XmssPublicKey) obj;
            // Encoding either key may throw IOException, which is caught below.
            try {
                if (this.params.sameAs(xmssPublicKey.params)) {
                    if (Arrays.equals(this.publicKey.getEncoded(), xmssPublicKey.publicKey.getEncoded())) {
                        return true;
                    }
                    return false;
                }
                return false;
            } catch (IOException unused) {
                return false;
            }
        }
        return false;
    }

    @Override
    public final String getAlgorithm() {
        return "XMSS";
    }

    @Override
    public final byte[] getEncoded() {
        try {
            // An encoding failure returns null rather than an exception.
            return SequenceBase.createKeyInfo(this.publicKey).getEncoded();
        } catch (IOException unused) {
            return null;
        }
    }

    @Override
    public final String getFormat() {
        return "X.509";
    }

    @Override
    public final int hashCode() {
        // On success, the hash is the identifier's hash plus 37 times a hash of the encoded key.
        try {
            int hashCode = this.params.value.hashCode();
            return (android.support.v4.media.session.aux_2.nJF(this.publicKey.getEncoded()) * 37) + hashCode;
        } catch (IOException unused) {
            // If encoding fails, only the identifier's hash is used.
            return this.params.value.hashCode();
        }
    }
}
