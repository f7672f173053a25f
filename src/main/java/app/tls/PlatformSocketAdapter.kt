/*
 * Adapts SSL sockets for ALPN through the Android platform API, which needs Android 10 (Q) or
 * later. SSLSockets checks whether a socket is supported. Protocol names are written into the
 * socket's SSLParameters, and the negotiated protocol is read back from the socket.
 */
package app.tls

import android.annotation.SuppressLint
import android.net.ssl.SSLSockets
import android.os.Build
import androidx.annotation.RequiresApi
import okhttp3.Protocol
import okhttp3.internal.platform.Platform
import okhttp3.internal.platform.android.SocketAdapter
import java.io.IOException
import javax.net.ssl.SSLParameters
import javax.net.ssl.SSLSocket

@RequiresApi(Build.VERSION_CODES.Q)
class PlatformSocketAdapter : SocketAdapter {
    override fun matchesSocket(sslSocket: SSLSocket): Boolean = SSLSockets.isSupportedSocket(sslSocket)

    override fun getSelectedProtocol(sslSocket: SSLSocket): String? {
        val protocol = sslSocket.applicationProtocol
        // An empty protocol means none was selected
        return if (protocol.isNullOrEmpty()) null else protocol
    }

    /**
     * Both checks are needed, because the platform check alone would accept Android releases older
     * than Q.
     */
    override fun isSupported() =
        Platform.isAndroid && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q

    @SuppressLint("NewApi")
    override fun configureTlsExtensions(
        sslSocket: SSLSocket,
        hostname: String?,
        protocols: List<Protocol>,
    ) {
        try {
            SSLSockets.setUseSessionTickets(sslSocket, true)
            // sslParameters hands back a copy, so the edited object must be assigned back below
            // for the change to take effect.
            val sslParameters: SSLParameters = sslSocket.sslParameters
            sslParameters.applicationProtocols = Platform.alpnProtocolNames(protocols).toTypedArray<String>()
            sslSocket.sslParameters = sslParameters
        } catch (iae: IllegalArgumentException) {
            // The platform's IllegalArgumentException is rethrown as an IOException with the
            // original as its cause, so setup failures surface as I/O errors.
            throw IOException("Android internal error", iae)
        }
    }
}
