/*
 * Handles ALPN for Conscrypt sockets through Conscrypt's static helpers. It acts only on sockets
 * Conscrypt recognises and ignores all others, and configuring a socket also turns on session
 * tickets.
 */
package app.tls

import app.measurement.ProtocolUtils
import app.platform.ConscryptProbe
import org.conscrypt.Conscrypt
import javax.net.ssl.SSLSocket

class ConscryptSocketAdapter : SocketAdapter {
    override fun isSupported(sslSocket: SSLSocket): Boolean = Conscrypt.isConscrypt(sslSocket)

    override fun getSelectedProtocol(sslSocket: SSLSocket): String? =
        if (isSupported(sslSocket)) Conscrypt.getApplicationProtocol(sslSocket) else null

    override fun isAvailable(): Boolean = ConscryptProbe.available

    override fun configureProtocols(
        sslSocket: SSLSocket,
        hostname: String?,
        protocols: List<*>,
    ) {
        if (isSupported(sslSocket)) {
            // Session tickets are enabled on every supported socket, together with the protocol
            // list.
            Conscrypt.setUseSessionTickets(sslSocket, true)
            Conscrypt.setApplicationProtocols(sslSocket, ProtocolUtils.protocolNames(protocols).toTypedArray<String>())
        }
    }

    companion object {
        val factory = ConscryptAdapterFactory()
    }
}
