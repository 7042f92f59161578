package app.socket;

import javax.net.ssl.SSLSocket;

// decides whether a socket is supported and creates its adapter
public interface SocketAdapterFactory {

    /**
     * Implementations may initialise platform classes here as a side effect.
     */
    boolean isSupported(SSLSocket socket);

    SocketAdapter newAdapter(SSLSocket socket);
}
