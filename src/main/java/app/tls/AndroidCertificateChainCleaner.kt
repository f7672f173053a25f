/*
 * Cleans a server certificate chain by passing it and the host to Android's
 * X509TrustManagerExtensions, which returns the trusted chain it validated. Two instances are
 * equal only when they wrap the very same trust manager object.
 */
package app.tls

import android.net.http.X509TrustManagerExtensions
import okhttp3.internal.tls.CertificateChainCleaner
import java.security.cert.Certificate
import java.security.cert.CertificateException
import java.security.cert.X509Certificate
import javax.net.ssl.SSLPeerUnverifiedException
import javax.net.ssl.X509TrustManager

class AndroidCertificateChainCleaner(
    private val trustManager: X509TrustManager,
    private val extensions: X509TrustManagerExtensions,
) : CertificateChainCleaner() {
    override fun clean(chain: List<Certificate>, hostname: String): List<Certificate> =
        try {
            extensions.checkServerTrusted(chain.map { it as X509Certificate }.toTypedArray(), "RSA", hostname)
        } catch (ce: CertificateException) {
            // A validation failure is reported as SSLPeerUnverifiedException, with the
            // CertificateException kept as the cause.
            val ex = SSLPeerUnverifiedException(ce.message)
            ex.initCause(ce)
            throw ex
        }

    override fun equals(other: Any?): Boolean = other is AndroidCertificateChainCleaner && other.trustManager === trustManager

    override fun hashCode(): Int = System.identityHashCode(trustManager)
}
