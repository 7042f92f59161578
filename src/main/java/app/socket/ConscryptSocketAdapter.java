package app.socket;

import app.platform.ConscryptPlatform;
import app.platform.ConscryptPlatformCheck;

import javax.net.ssl.SSLSocket;

import org.conscrypt.Conscrypt;

// matches Conscrypt sockets when Conscrypt is supported
public final class ConscryptSocketAdapter implements SocketAdapterFactory {
    @Override
    public boolean isSupported(SSLSocket socket) {
        // reading the flag initialises the platform class
        boolean supported = ConscryptPlatform.supported;
        // The platform check runs first, so Conscrypt.isConscrypt is reached only when the
        // platform reports support.
        return ConscryptPlatformCheck.isSupported()
                && Conscrypt.isConscrypt(socket);
    }

    @Override
    public SocketAdapter newAdapter(SSLSocket socket) {
        return new ConscryptTlsAdapter();
    }
}
