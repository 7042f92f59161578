/*
 * Picnic private key whose private params and attributes are transient. Serialization stores only
 * the PKCS#8 encoding, and both fields are rebuilt from it on read.
 */
package app.picnic;

import app.attributes.KeyAttributes;
import app.crypto.picnic.PicnicPrivateParams;
import app.keyinfo.PrivateKeyInfo;
import app.reposta.data.AppendableBase;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.security.Key;
import java.security.PrivateKey;
import java.util.Arrays;

public final class PicnicPrivateKey implements PrivateKey, Key {
  private static final long serialVersionUID = 1L;
  public transient PicnicPrivateParams privateKey;
  public transient KeyAttributes params;

  /**
   * Must mirror writeObject: the default fields come first, then the encoded byte array. The
   * parsed info supplies the attributes directly, and AppendableBase.createKey builds the private
   * params from it.
   */
  private void readObject(ObjectInputStream in)
      throws IOException, ClassNotFoundException {
    in.defaultReadObject();
    byte[] bytes = (byte[]) in.readObject();

    PrivateKeyInfo info = PrivateKeyInfo.getInstance(bytes);
    this.params = info.attributes;
    this.privateKey = (PicnicPrivateParams) AppendableBase.createKey(info);
  }

  private void writeObject(ObjectOutputStream out) throws IOException {
    out.defaultWriteObject();
    out.writeObject(this.getEncoded());
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    } else if (o instanceof PicnicPrivateKey) {
      PicnicPrivateKey other = (PicnicPrivateKey)o;
      // Two distinct instances are equal when the arrays derived from their keyData match, so
      // equality depends on key material and not on identity.
      return Arrays.equals(android.support.v4.media.session.aux_2.Ahx(this.privateKey.keyData), android.support.v4.media.session.aux_2.Ahx(other.privateKey.keyData));
    } else {
      return false;
    }
  }

  @Override
  public String getAlgorithm() {
    return "Picnic";
  }

  @Override
  public byte[] getEncoded() {
    try {
      PrivateKeyInfo info =
          android.support.v4.media.session.aux_2.CoYr4(this.privateKey, this.params);
      return info.getEncoded();
    } catch (IOException e) {
      return null;
    }
  }

  @Override
  public String getFormat() {
    return "PKCS#8";
  }

  @Override
  public int hashCode() {
    // Hashes the same derived array that equals compares, so keys that are equal also have the
    // same hash code.
    return android.support.v4.media.session.aux_2.nJF(android.support.v4.media.session.aux_2.Ahx(this.privateKey.keyData));
  }
}
