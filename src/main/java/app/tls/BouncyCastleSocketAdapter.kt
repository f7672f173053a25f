/*
 * Handles ALPN for Bouncy Castle JSSE sockets through the BCSSLSocket interface. It reads the
 * negotiated protocol from that interface and writes protocol names by copying the socket's
 * parameters, editing them and assigning them back.
 */
package app.tls

import app.measurement.ProtocolUtils
import app.platform.BouncyCastleProbe
import org.bouncycastle.jsse.BCSSLSocket
import javax.net.ssl.SSLSocket

class BouncyCastleSocketAdapter : SocketAdapter {
    override fun isSupported(sslSocket: SSLSocket): Boolean = false

    override fun getSelectedProtocol(sslSocket: SSLSocket): String? {
        // The cast throws ClassCastException when the socket is not a BCSSLSocket.
        val protocol = (sslSocket as BCSSLSocket).applicationProtocol
        return if (protocol.isNullOrEmpty()) null else protocol
    }

    override fun isAvailable(): Boolean = BouncyCastleProbe.available

    override fun configureProtocols(
        sslSocket: SSLSocket,
        hostname: String?,
        protocols: List<*>,
    ) {
        if (isSupported(sslSocket)) {
            val socket = sslSocket as BCSSLSocket
            val params = socket.parameters
            params.applicationProtocols = ProtocolUtils.protocolNames(protocols).toTypedArray<String>()
            // The edited parameters take effect only once they are assigned back through the
            // setter.
            socket.parameters = params
        }
    }

    companion object {
        val factory = BouncyCastleAdapterFactory()
    }
}
