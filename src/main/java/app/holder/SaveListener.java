package app.holder;

/**
 * The listener type that KeyHolder holds; it declares no members.
 */
public interface SaveListener {
}
