/*
 * Exposes one eagerly created shared instance through a static field.
 */
package app.work.executor;

public final class SharedInstanceHolder {
  public static final SharedInstanceHolder INSTANCE = new SharedInstanceHolder();
}
