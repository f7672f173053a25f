/*
 * Hands out a ConscryptSocketAdapter for sockets that Conscrypt recognises, when Conscrypt is on
 * the class path.
 */
package app.tls

import okhttp3.internal.platform.ConscryptPlatform
import okhttp3.internal.platform.android.DeferredSocketAdapter
import okhttp3.internal.platform.android.SocketAdapter
import org.conscrypt.Conscrypt
import javax.net.ssl.SSLSocket

class ConscryptAdapterFactory : DeferredSocketAdapter.Factory {
    override fun matchesSocket(sslSocket: SSLSocket): Boolean =
        ConscryptPlatform.isSupported && Conscrypt.isConscrypt(sslSocket)

    override fun create(sslSocket: SSLSocket): SocketAdapter = ConscryptSocketAdapter()
}
