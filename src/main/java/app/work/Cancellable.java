/*
 * Interface with no methods, used as a type tag; WorkRunner implements it.
 */
package app.work;

public interface Cancellable {
}
