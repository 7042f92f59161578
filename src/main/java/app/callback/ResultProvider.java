/*
 * Exposes one result value through get(), typed only as Object.
 */
package app.callback;

public interface ResultProvider {
    Object get();
}
