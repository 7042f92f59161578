package app.dilithium;

public final class DilithiumKeyParams extends DilithiumKeyParamsBase {
  public final byte[] seed;
  public final byte[] key;

  /**
   * Seed gets bounds 0 to 32 and key gets 32 to length, so the split point is byte 32 for every
   * parameter set.
   */
  public DilithiumKeyParams(DilithiumParams params, byte[] encoding) {
    super(params, false);
    seed = android.support.v4.media.session.aux_2.EJFgt(0, encoding, 32);
    key = android.support.v4.media.session.aux_2.EJFgt(32, encoding, encoding.length);
  }

  public DilithiumKeyParams(DilithiumParams params, byte[] seed, byte[] key) {
    super(params, false);
    this.seed = android.support.v4.media.session.aux_2.Ahx(seed);
    this.key = android.support.v4.media.session.aux_2.Ahx(key);
  }
}
