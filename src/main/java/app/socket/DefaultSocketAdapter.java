package app.socket;

import app.platform.DefaultPlatform;
import app.platform.DefaultPlatformCheck;

import javax.net.ssl.SSLSocket;

// never matches a socket
public final class DefaultSocketAdapter implements SocketAdapterFactory {

    @Override
    public boolean isSupported(SSLSocket socket) {
        // reading the flag initialises the platform class
        boolean supported = DefaultPlatform.supported;
        // The result is ignored and the call is kept only for its side effect, so this method
        // always returns false.
        DefaultPlatformCheck.isSupported();
        return false;
    }

    @Override
    public SocketAdapter newAdapter(SSLSocket socket) {
        return new DefaultTlsAdapter();
    }
}
