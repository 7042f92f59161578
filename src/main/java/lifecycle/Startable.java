/*
 * Single-method contract for anything that can be started with no arguments.
 */
package lifecycle;

public interface Startable {
    void start();
}
