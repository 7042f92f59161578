/*
 * Holds a seed and a key as separate byte arrays, either split from one encoding or copied from
 * arrays given apart.
 */
package app.dilithium;

public final class DilithiumKeyParams extends DilithiumKeyParamsBase {
  public final byte[] seed;
  public final byte[] key;

  public DilithiumKeyParams(DilithiumParams params, byte[] encoding) {
    super(params, false);
    // Bytes 0 to 31 become the seed and the rest the key, so a 100-byte encoding yields a 68-byte
    // key.
    seed = java.util.Arrays.copyOfRange(encoding, 0, 32);
    key = java.util.Arrays.copyOfRange(encoding, 32, encoding.length);
  }

  public DilithiumKeyParams(DilithiumParams params, byte[] seed, byte[] key) {
    super(params, false);
    this.seed = seed == null ? null : seed.clone();
    this.key = key == null ? null : key.clone();
  }
}
