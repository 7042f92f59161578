package app.socket;

/**
 * Adds nothing to SocketClassAdapter and only passes the class to it.
 */
public final class ClassHolder extends SocketClassAdapter {

    public ClassHolder(Class clazz) {
        super(clazz);
    }
}
