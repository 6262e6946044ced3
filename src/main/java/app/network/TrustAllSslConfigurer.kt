/*
 * Configures an OkHttpClient builder's TLS socket factory and trust manager with trust managers
 * that pass every certificate check on to the platform's default X509 trust manager, and sets the
 * platform host name verifier. configureTrustAll uses the plain manager. configureTrustAllApi24,
 * for API 24 and up, uses the extended manager, whose socket and engine overloads forward to the
 * platform's extended checks when the platform offers them. Both build their SSLContext through
 * createSocketFactory with the chosen manager.
 */
package app.network

import android.os.Build

import androidx.annotation.RequiresApi

import okhttp3.OkHttpClient

import java.security.KeyStore
import java.security.SecureRandom
import java.security.cert.CertificateException
import java.security.cert.X509Certificate

import javax.net.ssl.HttpsURLConnection
import javax.net.ssl.SSLContext
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509ExtendedTrustManager
import javax.net.ssl.X509TrustManager

import java.net.Socket
import javax.net.ssl.SSLEngine

/**
 * The default algorithm initialized with a null KeyStore uses the system's default trust store.
 * first() throws NoSuchElementException if the factory returns no X509TrustManager. Each manager
 * instance calls this once, when it is constructed.
 */
private fun platformTrustManager(): X509TrustManager {
    val factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
    factory.init(null as KeyStore?)
    return factory.trustManagers.filterIsInstance<X509TrustManager>().first()
}

class TrustAllSslConfigurer {

    /**
     * The same manager object goes to the socket factory and to OkHttp. OkHttp uses the trust
     * manager passed here to clean certificate chains, so it must match the one the handshake
     * uses.
     */
    fun configureTrustAll(builder: OkHttpClient.Builder) {
        val trustAll = TrustAllX509Manager()
        val sslSocketFactory = createSocketFactory(trustAll)
        builder.sslSocketFactory(sslSocketFactory, trustAll)
        // Uses the platform host name verification
        builder.hostnameVerifier(HttpsURLConnection.getDefaultHostnameVerifier())
    }

    @RequiresApi(Build.VERSION_CODES.N)
    fun configureTrustAllApi24(builder: OkHttpClient.Builder) {
        val trustAll = TrustAllExtendedX509Manager()
        val sslSocketFactory = createSocketFactory(trustAll)
        builder.sslSocketFactory(sslSocketFactory, trustAll)
        // Uses the platform host name verification
        builder.hostnameVerifier(HttpsURLConnection.getDefaultHostnameVerifier())
    }

    /**
     * Sockets from this factory have their server certificates judged only by the given trust
     * manager. A fresh SecureRandom seeds the context.
     */
    fun createSocketFactory(trustManager: X509TrustManager): javax.net.ssl.SSLSocketFactory {
        val sslContext = SSLContext.getInstance("SSL")
        sslContext.init(null, arrayOf(trustManager), SecureRandom())
        return sslContext.socketFactory
    }

    class TrustAllX509Manager : X509TrustManager {
        private val delegate = platformTrustManager()

        @Throws(CertificateException::class)
        override fun checkClientTrusted(chain: Array<X509Certificate>, authType: String) {
            delegate.checkClientTrusted(chain, authType)
        }
        @Throws(CertificateException::class)
        override fun checkServerTrusted(chain: Array<X509Certificate>, authType: String) {
            delegate.checkServerTrusted(chain, authType)
        }
        override fun getAcceptedIssuers(): Array<X509Certificate> {
            return delegate.acceptedIssuers
        }
    }

    @RequiresApi(Build.VERSION_CODES.N)
    class TrustAllExtendedX509Manager : X509ExtendedTrustManager() {
        private val delegate = platformTrustManager()
        /**
         * This is null when the platform manager is not an X509ExtendedTrustManager. The socket
         * and engine overloads below then fall back to the two-argument check, which ignores the
         * socket or engine.
         */
        private val extended = delegate as? X509ExtendedTrustManager

        override fun checkClientTrusted(chain: Array<out X509Certificate>?, authType: String?) {
            delegate.checkClientTrusted(chain, authType)
        }
        override fun checkServerTrusted(chain: Array<out X509Certificate>?, authType: String?) {
            delegate.checkServerTrusted(chain, authType)
        }
        override fun getAcceptedIssuers(): Array<X509Certificate> = delegate.acceptedIssuers
        override fun checkClientTrusted(chain: Array<out X509Certificate>?, authType: String?, socket: Socket?) {
            val ext = extended
            if (ext != null) ext.checkClientTrusted(chain, authType, socket) else delegate.checkClientTrusted(chain, authType)
        }
        override fun checkServerTrusted(chain: Array<out X509Certificate>?, authType: String?, socket: Socket?) {
            val ext = extended
            if (ext != null) ext.checkServerTrusted(chain, authType, socket) else delegate.checkServerTrusted(chain, authType)
        }
        override fun checkClientTrusted(chain: Array<out X509Certificate>?, authType: String?, engine: SSLEngine?) {
            val ext = extended
            if (ext != null) ext.checkClientTrusted(chain, authType, engine) else delegate.checkClientTrusted(chain, authType)
        }
        override fun checkServerTrusted(chain: Array<out X509Certificate>?, authType: String?, engine: SSLEngine?) {
            val ext = extended
            if (ext != null) ext.checkServerTrusted(chain, authType, engine) else delegate.checkServerTrusted(chain, authType)
        }
    }
}
