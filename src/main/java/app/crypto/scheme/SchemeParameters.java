package app.crypto.scheme;

/**
 * Parameter-set type taken by the third DilithiumKeyParamsBase constructor; no member of it is used.
 */
public class SchemeParameters {
}
