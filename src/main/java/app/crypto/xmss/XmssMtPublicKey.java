/*
 * Wraps XMSS^MT key parameters as a java.security.PublicKey, reported in X.509 format. Both key
 * fields are transient, so serialization writes the encoded key after the default fields, and
 * readObject rebuilds the parameters from those bytes and derives the identifier from their
 * digest. equals and hashCode both work from the same two parts: the identifier and the
 * parameters' byte array.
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
import keyparams.XmssMtKeyParams;
import oid.ObjectId;

public final class XmssMtPublicKey implements PublicKey {
    private static final long serialVersionUID = 3230324130542413475L;
    public transient XmssMtKeyParams publicKey;
    public transient ObjectId params;

    private void readObject(ObjectInputStream objectInputStream) throws IOException, ClassNotFoundException {
        objectInputStream.defaultReadObject();
        // This reads back the byte array that writeObject appended after defaultWriteObject, so
        // the two methods must keep the same order.
        XmssMtKeyParams keyParams = (XmssMtKeyParams) KeyDecoder.decode(KeyInfo.fromBytes((byte[]) objectInputStream.readObject()));
        this.publicKey = keyParams;
        // The identifier is derived again here rather than stored; equals and hashCode dereference
        // params, so it must be set before they run.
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
        if (obj instanceof XmssMtPublicKey) {
            XmssMtPublicKey xmssMtPublicKey = (XmssMtPublicKey) obj;
            // The identifier is compared before the key bytes, so keys under different identifiers
            // are unequal whatever their bytes hold.
            if (this.params.sameAs(xmssMtPublicKey.params)) {
                if (Arrays.equals(this.publicKey.toByteArray(), xmssMtPublicKey.publicKey.toByteArray())) {
                    return true;
                }
                return false;
            }
            return false;
        }
        return false;
    }

    @Override
    public final String getAlgorithm() {
        return "XMSSMT";
    }

    @Override
    public final byte[] getEncoded() {
        // If encoding fails, this returns null instead of throwing.
        try {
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
        // The result is the identifier's hash plus 37 times a hash of the key bytes, built from
        // the same parts that equals compares.
        int hashCode = this.params.value.hashCode();
        return (android.support.v4.media.session.aux_2.nJF(this.publicKey.toByteArray()) * 37) + hashCode;
    }
}
