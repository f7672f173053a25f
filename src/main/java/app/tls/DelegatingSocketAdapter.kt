/*
 * Wraps a factory and lazily creates a single real adapter the first time it sees a socket the
 * factory supports; every later call reuses that adapter. The lock on selectDelegate stops
 * concurrent first calls from creating two adapters.
 */
package app.tls

import javax.net.ssl.SSLSocket

class DelegatingSocketAdapter(
    private val factory: SocketAdapterFactory,
) : SocketAdapter {
    private var delegate: SocketAdapter? = null

    override fun isSupported(sslSocket: SSLSocket): Boolean = factory.isSupported(sslSocket)

    override fun getSelectedProtocol(sslSocket: SSLSocket): String? = selectDelegate(sslSocket)?.getSelectedProtocol(sslSocket)

    override fun isAvailable(): Boolean = true

    override fun configureProtocols(
        sslSocket: SSLSocket,
        hostname: String?,
        protocols: List<*>,
    ) {
        selectDelegate(sslSocket)?.configureProtocols(sslSocket, hostname, protocols)
    }

    @Synchronized
    private fun selectDelegate(sslSocket: SSLSocket): SocketAdapter? {
        if (delegate == null && factory.isSupported(sslSocket)) {
            delegate = factory.create(sslSocket)
        }
        // Stays null until a supported socket arrives, and until then the protocol calls do
        // nothing.
        return delegate
    }
}
