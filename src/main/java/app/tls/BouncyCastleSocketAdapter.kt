/*
 * Handles ALPN for Bouncy Castle JSSE sockets through the BCSSLSocket interface. It reads the
 * negotiated protocol from that interface and writes protocol names by copying the socket's
 * parameters, editing them and assigning them back.
 */
package app.tls

import okhttp3.Protocol
import okhttp3.internal.platform.BouncyCastlePlatform
import okhttp3.internal.platform.Platform
import okhttp3.internal.platform.android.SocketAdapter
import org.bouncycastle.jsse.BCSSLSocket
import javax.net.ssl.SSLSocket

class BouncyCastleSocketAdapter : SocketAdapter {
    override fun matchesSocket(sslSocket: SSLSocket): Boolean = sslSocket is BCSSLSocket

    override fun getSelectedProtocol(sslSocket: SSLSocket): String? {
        // The cast throws ClassCastException when the socket is not a BCSSLSocket.
        val protocol = (sslSocket as BCSSLSocket).applicationProtocol
        return if (protocol.isNullOrEmpty()) null else protocol
    }

    override fun isSupported(): Boolean = BouncyCastlePlatform.isSupported

    override fun configureTlsExtensions(
        sslSocket: SSLSocket,
        hostname: String?,
        protocols: List<Protocol>,
    ) {
        if (matchesSocket(sslSocket)) {
            val socket = sslSocket as BCSSLSocket
            val params = socket.parameters
            params.applicationProtocols = Platform.alpnProtocolNames(protocols).toTypedArray<String>()
            // The edited parameters take effect only once they are assigned back through the
            // setter.
            socket.parameters = params
        }
    }

    companion object {
        val factory = BouncyCastleAdapterFactory()
    }
}
