/*
 * Declares one operation, dispose, for objects that can be released.
 */
package reactive;

/**
 * Something that can be disposed (implemented by the disposables package).
 */
public interface Disposable {
    void dispose();
}
