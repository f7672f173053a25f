/*
 * Stand-in for the app's outside web endpoints: the Apps Script telemetry/feedback webhook and the
 * update-manifest host (neither can be reached from here). A small loopback server on the JDK's
 * com.sun.net.httpserver: every POST is recorded (and appended to an optional log file) and
 * answered with {"ok":true}, as the real webhook does; a GET serves the manifest file it was given.
 * Point the app at it through the "endpoint_url" (TelemetryClient) and "manifest_url"
 * (AppUpdateChecker) preferences.
 */
package stubs.webhook

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicInteger

class WebhookStubServer(
    /** The manifest served; a run may swap it (a file named like the first one, or version.json). */
    @Volatile var manifestFile: File?,
    private val logFile: File? = null,
    port: Int = 0,
) : AutoCloseable {
    /** One received POST. */
    data class Post(val path: String, val body: String) {
        val isFeedback: Boolean get() = body.contains("\"type\":\"feedback\"")
        val isTelemetry: Boolean get() = body.contains("\"event\":")
    }

    val posts = CopyOnWriteArrayList<Post>()
    /** How many manifest requests arrived. */
    val manifestGets = AtomicInteger()
    private val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0)

    init {
        server.createContext("/") { exchange -> handle(exchange) }
        server.start()
    }

    val baseUrl: String get() = "http://127.0.0.1:${server.address.port}"
    val webhookUrl: String get() = "$baseUrl/exec"
    val manifestUrl: String get() = "$baseUrl/${manifestFile?.name ?: "version.json"}"

    private fun handle(exchange: HttpExchange) {
        exchange.use { ex ->
            when (ex.requestMethod) {
                "POST" -> {
                    val body = ex.requestBody.readBytes().toString(Charsets.UTF_8)
                    posts.add(Post(ex.requestURI.path, body))
                    logFile?.appendText(body.replace('\n', ' ') + "\n")
                    reply(ex, 200, "{\"ok\":true}", "application/json")
                }
                "GET" -> {
                    manifestGets.incrementAndGet()
                    val file = manifestFile
                    if (file != null && file.isFile && ex.requestURI.path.trimStart('/') == file.name) {
                        reply(ex, 200, file.readText(), "application/json")
                    } else {
                        reply(ex, 404, "{\"ok\":false}", "application/json")
                    }
                }
                else -> reply(ex, 405, "{\"ok\":false}", "application/json")
            }
        }
    }

    private fun reply(ex: HttpExchange, code: Int, text: String, type: String) {
        val bytes = text.toByteArray(Charsets.UTF_8)
        ex.responseHeaders.add("Content-Type", type)
        ex.sendResponseHeaders(code, bytes.size.toLong())
        ex.responseBody.use { it.write(bytes) }
    }

    override fun close() = server.stop(0)

    companion object {
        /** Usage: WebhookStubServer [port] [manifest.json] [posts.log] */
        @JvmStatic
        fun main(args: Array<String>) {
            val server = WebhookStubServer(
                manifestFile = args.getOrNull(1)?.let(::File),
                logFile = args.getOrNull(2)?.let(::File),
                port = args.getOrNull(0)?.toIntOrNull() ?: 8089,
            )
            println("webhook: ${server.webhookUrl}  manifest: ${server.manifestUrl}")
        }
    }
}
