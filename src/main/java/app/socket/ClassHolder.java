package app.socket;

/**
 * Adds nothing to AndroidSocketAdapter and only passes the class to it.
 */
public final class ClassHolder extends okhttp3.internal.platform.android.AndroidSocketAdapter {

    public ClassHolder(Class clazz) {
        super(clazz);
    }
}
