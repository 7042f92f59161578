package app.resources2;

/**
 * Declares an empty interface with no methods.
 */
public interface ViewHost {
}
