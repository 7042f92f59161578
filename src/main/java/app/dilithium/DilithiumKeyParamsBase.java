/*
 * Base for key parameter classes that stores an untyped parameter object and passes an enabled
 * flag to Flagged. The HQC constructor always sets the flag to true.
 */
package app.dilithium;

import app.crypto.hqc.HqcParameters;

import app.crypto.scheme.SchemeParameters;

import app.crypto2.Flagged;

public abstract class DilithiumKeyParamsBase extends Flagged {
  public final Object params;

  public DilithiumKeyParamsBase(Object params, boolean enabled) {
    super(enabled);
    this.params = params;
  }

  public DilithiumKeyParamsBase(HqcParameters params) {
    super(true);
    this.params = params;
  }

  /**
   * A null params throws NullPointerException, but only after the field has been assigned.
   */
  public DilithiumKeyParamsBase(boolean enabled, SchemeParameters params) {
    super(enabled);
    this.params = params;
    // null check
    params.getClass();
  }
}
