/*
 * Handles ALPN for Conscrypt sockets through Conscrypt's static helpers. It acts only on sockets
 * Conscrypt recognises and ignores all others, and configuring a socket also turns on session
 * tickets.
 */
package app.tls

import okhttp3.Protocol
import okhttp3.internal.platform.ConscryptPlatform
import okhttp3.internal.platform.Platform
import okhttp3.internal.platform.android.SocketAdapter
import org.conscrypt.Conscrypt
import javax.net.ssl.SSLSocket

class ConscryptSocketAdapter : SocketAdapter {
    override fun matchesSocket(sslSocket: SSLSocket): Boolean = Conscrypt.isConscrypt(sslSocket)

    override fun getSelectedProtocol(sslSocket: SSLSocket): String? =
        if (matchesSocket(sslSocket)) Conscrypt.getApplicationProtocol(sslSocket) else null

    override fun isSupported(): Boolean = ConscryptPlatform.isSupported

    override fun configureTlsExtensions(
        sslSocket: SSLSocket,
        hostname: String?,
        protocols: List<Protocol>,
    ) {
        if (matchesSocket(sslSocket)) {
            // Session tickets are enabled on every supported socket, together with the protocol
            // list.
            Conscrypt.setUseSessionTickets(sslSocket, true)
            Conscrypt.setApplicationProtocols(sslSocket, Platform.alpnProtocolNames(protocols).toTypedArray<String>())
        }
    }

    companion object {
        val factory = ConscryptAdapterFactory()
    }
}
