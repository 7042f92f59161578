/*
 * Wraps one SaveListener in a final field set at construction.
 */
package app.holder;

public final class KeyHolder {
    public final SaveListener listener;

    public KeyHolder(SaveListener listener) {
        this.listener = listener;
    }
}
