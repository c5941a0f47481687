// Stand-in for the identity server the app signs in with through AppAuth (PrefManager's identity server URL,
// default https://id.fleetapp.example/): the authorization endpoint and the token endpoint (authorization_code
// and refresh_token grants). The app's endpoint configuration (authconfig.ProviderConfiguration) is missing from
// the tree, so the standard OpenID Connect paths under the identity URL are used:
//   GET  <identity>/connect/authorize   -> 302 to redirect_uri?code=...&state=...
//   POST <identity>/connect/token       -> OAuth2 token response (form-encoded request, as AppAuth sends it)
//   GET  <identity>/.well-known/openid-configuration  -> discovery document naming the two above
// Access tokens are unsigned JWTs (header.payload.signature, base64url) whose payload carries exp, iat, sub
// (the user id the app reads as payload.userId), iss, aud, email and name. No id_token is issued: AppAuth reads
// it only when present, and the app uses the access token alone. Set https = true before start() where the caller
// is AppAuth's DefaultConnectionBuilder, which refuses http (see StandInServer.https).
package com.dradevo.standin

import com.google.gson.JsonObject
import java.net.URLEncoder
import java.security.MessageDigest
import java.util.Base64
import java.util.UUID

class IdentityStandIn : StandInServer() {

    /** The signed-in user: sub (numeric, as the backend's user id), email and name. */
    var subject = "1001"
    var email = "driver@fleetapp.example"
    var name = "Dana Driver"

    /** Lifetime of issued access tokens, in seconds (tests shorten it to drive the app's refresh). */
    var accessTokenLifetimeSeconds = 3600L

    /**
     * When true, a refresh_token grant spends the refresh token and issues a new one (one-time use); by default
     * it stays valid and is returned again.
     */
    var rotateRefreshTokens = false

    private class Grant(val clientId: String, val redirectUri: String, val challenge: String?, val method: String?, val scope: String?)

    private val codes = HashMap<String, Grant>()
    private val accessTokens = HashMap<String, Long>()   // token -> exp (epoch seconds)
    private val refreshTokens = HashMap<String, String>() // token -> client id

    init {
        route("GET", "/connect/authorize") { authorize(it.request) }
        route("POST", "/connect/token") { token(it.request) }
        route("GET", "/.well-known/openid-configuration") { discovery() }
    }

    override fun start(): IdentityStandIn = apply { super.start() }

    fun authorizationEndpoint(): String = url() + "connect/authorize"
    fun tokenEndpoint(): String = url() + "connect/token"

    /** True while [accessToken] was issued here, is not revoked and has not expired. */
    fun isValid(accessToken: String): Boolean = synchronized(lock) {
        val exp = accessTokens[accessToken] ?: return false
        exp > System.currentTimeMillis() / 1000
    }

    /** Issues a token pair without the browser round trip (for tests that start signed in). */
    fun issueTokens(clientId: String = "fleetapp-android", scope: String? = "openid profile offline_access"): JsonObject =
        synchronized(lock) { tokenResponse(clientId, scope) }

    /** Revokes every access token (refresh tokens stay usable), so the next backend call answers 401. */
    fun revokeAccessTokens() = synchronized(lock) { accessTokens.clear() }

    fun revokeRefreshTokens() = synchronized(lock) { refreshTokens.clear() }

    private fun authorize(r: Received): Reply {
        val q = r.query
        val redirect = q["redirect_uri"]
        val clientId = q["client_id"]
        if (redirect.isNullOrEmpty() || clientId.isNullOrEmpty()) return Reply(400, "missing redirect_uri or client_id")
        if (q["response_type"] != "code") return redirectTo(redirect, "error" to "unsupported_response_type", "state" to q["state"])
        val code = UUID.randomUUID().toString()
        codes[code] = Grant(clientId, redirect, q["code_challenge"], q["code_challenge_method"], q["scope"])
        return redirectTo(redirect, "code" to code, "state" to q["state"])
    }

    private fun redirectTo(redirect: String, vararg params: Pair<String, String?>): Reply {
        val query = params.filter { it.second != null }
            .joinToString("&") { it.first + "=" + URLEncoder.encode(it.second, "UTF-8") }
        val sep = if (redirect.contains('?')) "&" else "?"
        return Reply(302, null, mapOf("Location" to redirect + sep + query))
    }

    private fun token(r: Received): Reply {
        val form = r.form()
        val clientId = form["client_id"] ?: basicClientId(r.header("authorization"))
        return when (form["grant_type"]) {
            "authorization_code" -> {
                val grant = codes.remove(form["code"] ?: "") ?: return oauthError("invalid_grant")
                if (grant.clientId != clientId || grant.redirectUri != form["redirect_uri"]) return oauthError("invalid_grant")
                if (grant.challenge != null && !pkceMatches(grant, form["code_verifier"])) return oauthError("invalid_grant")
                Reply(200, tokenResponse(grant.clientId, grant.scope))
            }
            "refresh_token" -> {
                val presented = form["refresh_token"] ?: ""
                val owner = refreshTokens[presented] ?: return oauthError("invalid_grant")
                if (clientId != null && clientId != owner) return oauthError("invalid_client")
                if (rotateRefreshTokens) refreshTokens.remove(presented)
                Reply(200, tokenResponse(owner, form["scope"], if (rotateRefreshTokens) null else presented))
            }
            else -> oauthError("unsupported_grant_type")
        }
    }

    private fun pkceMatches(grant: Grant, verifier: String?): Boolean {
        if (verifier == null) return false
        val expected = if (grant.method == "S256")
            b64(MessageDigest.getInstance("SHA-256").digest(verifier.toByteArray(Charsets.US_ASCII)))
        else verifier
        return expected == grant.challenge
    }

    private fun basicClientId(header: String?): String? {
        if (header == null || !header.startsWith("Basic ")) return null
        return String(Base64.getDecoder().decode(header.substring(6))).substringBefore(':')
    }

    private fun tokenResponse(clientId: String, scope: String?, keptRefreshToken: String? = null): JsonObject {
        val now = System.currentTimeMillis() / 1000
        val exp = now + accessTokenLifetimeSeconds
        val payload = JsonObject().apply {
            addProperty("iss", url().trimEnd('/'))
            addProperty("sub", subject)
            addProperty("aud", clientId)
            addProperty("client_id", clientId)
            addProperty("email", email)
            addProperty("name", name)
            addProperty("iat", now)
            addProperty("nbf", now)
            addProperty("exp", exp)
            addProperty("jti", UUID.randomUUID().toString())
            if (scope != null) addProperty("scope", scope)
        }
        val access = b64("""{"alg":"none","typ":"JWT"}""".toByteArray()) + "." +
            b64(payload.toString().toByteArray()) + "." + b64("stand-in".toByteArray())
        val refresh = keptRefreshToken ?: UUID.randomUUID().toString()
        accessTokens[access] = exp
        refreshTokens[refresh] = clientId
        return JsonObject().apply {
            addProperty("access_token", access)
            addProperty("token_type", "Bearer")
            addProperty("expires_in", accessTokenLifetimeSeconds)
            addProperty("refresh_token", refresh)
            if (scope != null) addProperty("scope", scope)
        }
    }

    private fun discovery(): Reply = Reply(200, JsonObject().apply {
        addProperty("issuer", url().trimEnd('/'))
        addProperty("authorization_endpoint", authorizationEndpoint())
        addProperty("token_endpoint", tokenEndpoint())
        addProperty("jwks_uri", url() + ".well-known/jwks")
        add("response_types_supported", com.google.gson.JsonArray().apply { add("code") })
        add("subject_types_supported", com.google.gson.JsonArray().apply { add("public") })
        add("id_token_signing_alg_values_supported", com.google.gson.JsonArray().apply { add("none") })
    })

    private fun oauthError(error: String): Reply = Reply(400, JsonObject().apply { addProperty("error", error) })

    private fun b64(bytes: ByteArray): String = Base64.getUrlEncoder().withoutPadding().encodeToString(bytes)
}
