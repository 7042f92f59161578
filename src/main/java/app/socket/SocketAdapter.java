package app.socket;

import java.util.List;

import javax.net.ssl.SSLSocket;

// configures protocols on an SSLSocket and reads the selected one
public interface SocketAdapter {

    /**
     * protocols is a raw List, so its elements are not type-checked.
     */
    void setProtocols(SSLSocket sslSocket, String hostname, List protocols);

    public String getSelectedProtocol(SSLSocket sslSocket);

    boolean isSocketOpen();

    boolean matchesSocket(SSLSocket sslSocket);
}
