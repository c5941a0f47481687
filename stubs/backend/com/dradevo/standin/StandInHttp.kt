// Stand-in plumbing shared by BackendStandIn and IdentityStandIn: a JDK HttpServer on 127.0.0.1 and a
// free port, a small router (method + path pattern) and the request log both servers keep. Not part of the app.
package com.dradevo.standin

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import com.sun.net.httpserver.HttpsConfigurator
import com.sun.net.httpserver.HttpsServer
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.util.concurrent.CopyOnWriteArrayList
import java.security.KeyStore
import java.util.concurrent.Executors
import javax.net.ssl.KeyManagerFactory
import javax.net.ssl.SSLContext
import javax.net.ssl.TrustManagerFactory

/** One request as the server received it; body is the raw bytes as text (JSON, form or empty). */
class Received(
    val method: String,
    val path: String,
    val query: Map<String, String>,
    val headers: Map<String, String>,
    val raw: ByteArray
) {
    val body: String get() = raw.toString(Charsets.UTF_8)
    override fun toString() = "$method $path $query $body"
    fun json(): JsonElement? = if (body.isBlank()) null else JsonParser.parseString(body)
    fun header(name: String): String? = headers[name.lowercase()]
    /** application/x-www-form-urlencoded body as a map (the token endpoint's grants). */
    fun form(): Map<String, String> = parseQuery(body)
}

/** An answer: status, body (JsonElement, String or ByteArray or null) and extra headers. */
class Reply(val code: Int, val body: Any? = null, val headers: Map<String, String> = emptyMap())

/** The error body the app's interactors read: a JSON array whose first object carries "message". */
fun errorReply(code: Int, message: String): Reply =
    Reply(code, JsonArray().apply { add(JsonObject().apply { addProperty("message", message) }) })

fun parseQuery(raw: String?): Map<String, String> {
    if (raw.isNullOrEmpty()) return emptyMap()
    return raw.split('&').filter { it.isNotEmpty() }.associate {
        val i = it.indexOf('=')
        val k = if (i < 0) it else it.substring(0, i)
        val v = if (i < 0) "" else it.substring(i + 1)
        URLDecoder.decode(k, "UTF-8") to URLDecoder.decode(v, "UTF-8")
    }
}

/** A route match: the request and the path pattern's {name} values. */
class Call(val request: Received, val params: Map<String, String>) {
    fun param(name: String): String = params.getValue(name)
    fun intParam(name: String): Int? = params[name]?.toIntOrNull()
    fun body(): JsonObject = request.json()?.takeIf { it.isJsonObject }?.asJsonObject ?: JsonObject()
}

/**
 * A JDK HttpServer (or HttpsServer, see [https]) bound to 127.0.0.1 on a free port. Routes are "METHOD /path/{param}/..." patterns;
 * [guard] may answer instead of the route (the backend's Bearer check). Every request is logged in [received].
 */
abstract class StandInServer {
    private class Route(val method: String, val regex: Regex, val names: List<String>, val handler: (Call) -> Reply)

    private val routes = ArrayList<Route>()
    private var server: HttpServer? = null
    val received: MutableList<Received> = CopyOnWriteArrayList()
    protected val lock = Any()

    /**
     * Serve https with a self-signed certificate for 127.0.0.1 instead of http; set before start(). AppAuth's
     * DefaultConnectionBuilder (used by AppAuthHandler and so by API_Client's TokenAuthenticator) opens https
     * URLs only; clients trust the certificate through [sslContext], e.g.
     * HttpsURLConnection.setDefaultSSLSocketFactory(identity.sslContext.socketFactory).
     */
    var https = false

    /** Presents (server side) and trusts (client side) the stand-in's certificate, made with the JDK's keytool. */
    val sslContext: SSLContext by lazy {
        val file = File.createTempFile("standin", ".p12").apply { delete(); deleteOnExit() }
        val pass = "standin".toCharArray()
        val p = ProcessBuilder(
            File(System.getProperty("java.home"), "bin/keytool").path, "-genkeypair", "-alias", "standin",
            "-keyalg", "RSA", "-keysize", "2048", "-validity", "30", "-dname", "CN=127.0.0.1",
            "-ext", "san=ip:127.0.0.1,dns:localhost", "-storetype", "PKCS12", "-keystore", file.path,
            "-storepass", String(pass), "-keypass", String(pass)
        ).redirectErrorStream(true).start()
        check(p.waitFor() == 0) { p.inputStream.readBytes().toString(Charsets.UTF_8) }
        val ks = KeyStore.getInstance("PKCS12").apply { file.inputStream().use { load(it, pass) } }
        val kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm()).apply { init(ks, pass) }
        val tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm()).apply { init(ks) }
        SSLContext.getInstance("TLS").apply { init(kmf.keyManagers, tmf.trustManagers, null) }
    }

    protected fun route(method: String, pattern: String, handler: (Call) -> Reply) {
        val names = Regex("\\{(\\w+)}").findAll(pattern).map { it.groupValues[1] }.toList()
        val regex = Regex("^" + pattern.replace(Regex("\\{\\w+}"), "([^/]+)") + "/?$")
        routes.add(Route(method, regex, names, handler))
    }

    /** Answers before routing when it returns a Reply (e.g. 401); null lets the route run. */
    protected open fun guard(request: Received): Reply? = null

    open fun start(): StandInServer {
        val address = InetSocketAddress(InetAddress.getLoopbackAddress(), 0)
        val s = if (https) HttpsServer.create(address, 0).apply { httpsConfigurator = HttpsConfigurator(sslContext) }
        else HttpServer.create(address, 0)
        s.createContext("/") { exchange -> exchange.use { handle(it) } }
        s.executor = Executors.newCachedThreadPool { r -> Thread(r, javaClass.simpleName).apply { isDaemon = true } }
        s.start()
        server = s
        return this
    }

    /** Base URL with a trailing slash, e.g. http://127.0.0.1:40123/ */
    fun url(): String = (if (https) "https" else "http") + "://127.0.0.1:${server!!.address.port}/"

    fun shutdown() {
        server?.stop(0)
        server = null
    }

    private fun handle(exchange: HttpExchange) {
        val uri = exchange.requestURI
        val headers = exchange.requestHeaders.entries.associate { (k, v) -> k.lowercase() to v.joinToString(",") }
        val request = Received(
            exchange.requestMethod, uri.rawPath, parseQuery(uri.rawQuery), headers,
            exchange.requestBody.readBytes()
        )
        received.add(request)
        val reply = try {
            guard(request) ?: dispatch(request)
        } catch (e: Exception) {
            errorReply(400, "Bad request: ${e.message}")
        }
        val bytes = when (val b = reply.body) {
            null -> null
            is ByteArray -> b
            is String -> b.toByteArray()
            else -> b.toString().toByteArray()
        }
        if (reply.body is JsonElement) exchange.responseHeaders.add("Content-Type", "application/json; charset=utf-8")
        reply.headers.forEach { (k, v) -> exchange.responseHeaders.add(k, v) }
        exchange.sendResponseHeaders(reply.code, if (bytes == null || bytes.isEmpty()) -1 else bytes.size.toLong())
        if (bytes != null && bytes.isNotEmpty()) exchange.responseBody.write(bytes)
    }

    private fun dispatch(request: Received): Reply {
        val path = request.path.replace(Regex("/+"), "/")
        var pathMatched = false
        for (r in routes) {
            val m = r.regex.find(path) ?: continue
            pathMatched = true
            if (r.method != request.method) continue
            val params = r.names.zip(m.groupValues.drop(1).map { URLDecoder.decode(it, "UTF-8") }).toMap()
            return synchronized(lock) { r.handler(Call(request, params)) }
        }
        return if (pathMatched) errorReply(405, "Method not allowed") else errorReply(404, "Not found: $path")
    }
}
