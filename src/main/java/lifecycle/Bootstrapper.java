/*
 * Single-method contract for a no-argument, no-result bootstrap step.
 */
package lifecycle;

public interface Bootstrapper {
    void bootstrap();
}
