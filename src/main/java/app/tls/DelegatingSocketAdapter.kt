/*
 * Wraps a factory and lazily creates a single real adapter the first time it sees a socket the
 * factory supports; every later call reuses that adapter. The lock on selectDelegate stops
 * concurrent first calls from creating two adapters.
 */
package app.tls

import okhttp3.Protocol
import okhttp3.internal.platform.android.DeferredSocketAdapter
import okhttp3.internal.platform.android.SocketAdapter
import javax.net.ssl.SSLSocket

class DelegatingSocketAdapter(
    private val factory: DeferredSocketAdapter.Factory,
) : SocketAdapter {
    private var delegate: SocketAdapter? = null

    override fun matchesSocket(sslSocket: SSLSocket): Boolean = factory.matchesSocket(sslSocket)

    override fun getSelectedProtocol(sslSocket: SSLSocket): String? = selectDelegate(sslSocket)?.getSelectedProtocol(sslSocket)

    override fun isSupported(): Boolean = true

    override fun configureTlsExtensions(
        sslSocket: SSLSocket,
        hostname: String?,
        protocols: List<Protocol>,
    ) {
        selectDelegate(sslSocket)?.configureTlsExtensions(sslSocket, hostname, protocols)
    }

    @Synchronized
    private fun selectDelegate(sslSocket: SSLSocket): SocketAdapter? {
        if (delegate == null && factory.matchesSocket(sslSocket)) {
            delegate = factory.create(sslSocket)
        }
        // Stays null until a supported socket arrives, and until then the protocol calls do
        // nothing.
        return delegate
    }
}
