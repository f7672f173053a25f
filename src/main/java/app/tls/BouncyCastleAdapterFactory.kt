/*
 * Hands out a BouncyCastleSocketAdapter for sockets of the Bouncy Castle JSSE provider, when that
 * provider is on the class path.
 */
package app.tls

import okhttp3.internal.platform.BouncyCastlePlatform
import okhttp3.internal.platform.android.DeferredSocketAdapter
import okhttp3.internal.platform.android.SocketAdapter
import org.bouncycastle.jsse.BCSSLSocket
import javax.net.ssl.SSLSocket

class BouncyCastleAdapterFactory : DeferredSocketAdapter.Factory {
    override fun matchesSocket(sslSocket: SSLSocket): Boolean =
        BouncyCastlePlatform.isSupported && sslSocket is BCSSLSocket

    override fun create(sslSocket: SSLSocket): SocketAdapter = BouncyCastleSocketAdapter()
}
