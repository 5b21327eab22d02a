/*
 * Gates HTTPS connections for a session with a limited lifetime. A URL is let through only while
 * the clock stays inside the window counted from construction, and only if it targets the base
 * host and port with a whitelisted path. Every allows call reads the clock and advances the
 * last-check time, and it can revoke the session for good. open asks allows both before and after
 * the injected opener runs, so a connection obtained as the window closes is still refused and
 * disconnected.
 */
package app.call

import java.net.URI
import java.net.URL
import java.util.concurrent.atomic.AtomicBoolean
import javax.net.ssl.HttpsURLConnection

class GuardedSession(
    baseUrl: String,
    private val windowNanos: Long,
    private val opener: (URL) -> java.net.URLConnection,
    private val clock: () -> Long
) {
    /**
     * The window start is taken once, at construction, so the lifetime counts from when the
     * session object is built.
     */
    private val startNanos = clock()
    /**
     * This is the last clock reading seen by allows; a later reading below it is treated as the
     * clock going backwards.
     */
    private var lastCheckNanos = startNanos
    private val revoked = AtomicBoolean(false)
    companion object {
        // Raw request paths a session may open; a path has to match one pattern in full.
        private val allowedPaths = listOf(
            "/v1/envelopes",
            "/v1/envelopes/[0-9a-f]{32}/ack",
            "/v1/stream",
            "/v1/push/token",
            "/v1/turn/credentials",
            "/v1/moderation/block",
            "/v1/moderation/block/[0-9a-f]{32}",
            "/v1/moderation/reports",
            "/v1/directory/handle",
            "/v1/directory/visibility",
            "/v1/directory/handles/([a-z][a-z0-9_]{2,31}|[a-z][a-z0-9_]{2,19}\\.[0-9]{2,8})",
            "/v1/directory/accounts/[0-9a-f]{32}",
            "/v1/app/version",
            "/v1/app/apk",
            "/v1/app/mandatory",
            "/v1/app/kids/version",
            "/v1/app/kids/apk",
            "/v1/app/kids/mandatory",
            "/v1/app/empresas/version",
            "/v1/app/empresas/apk",
            "/v1/app/empresas/mandatory",
            "/v1/account/plan",
            "/v1/account/entitlement",
            "/v1/account/codes",
            "/v1/account/codes/check",
            "/v1/plans/catalog",
            "/v1/plans/offers",
            "/v1/plans/mine",
            "/v1/plans/v2/mine",
            "/v1/plans/v2/offers",
            "/v1/plans/v2/check",
            "/v1/plans/v2/redeem",
            "/v1/account/family/seats",
            "/v1/account/family/seats/release",
            "/v1/account/family/join",
            "/v1/account/family/members/remove",
            "/v1/account/family/leave",
            "/v1/account/family/paused",
            "/v1/account/app/chat",
            "/v1/guardian/children/[0-9a-f]{32}/release",
            "/v1/guardian/transfers/[0-9a-f]{32}/accept",
            "/v1/rooms",
            "/v1/rooms/[0-9a-f]{32}",
            "/v1/rooms/[0-9a-f]{32}/(join|leave)",
            "/v1/meetings",
            "/v1/meetings/[0-9A-HJKMNP-TV-Z]{16}",
            "/v1/meetings/[0-9A-HJKMNP-TV-Z]{16}/(media|leave|close|reject-waiting|end|screen|admit|remove-guest|remove|note|notes)",
            "/v1/orgs",
            "/v1/orgs/mine",
            "/v1/orgs/[0-9a-f]{32}/(members|invitations|accept|decline|retention)",
            "/v1/orgs/[0-9a-f]{32}/members/[0-9a-f]{32}",
            "/v1/keypackages",
            "/v1/keypackages/count",
            "/v1/keypackages/last-resort",
            "/v1/keypackages/[0-9a-f]{32}",
            "/v1/objects",
            "/v1/objects/[0-9a-f]{32}/(chunks|finalize|abort|ack)",
            "/v1/objects/[0-9a-f]{32}/[0-9]{1,12}/[0-9]{1,7}",
            "/v1/invitations",
            "/v1/invitations/[0-9a-f]{32}(/redeem)?",
            "/v1/devices",
            "/v1/devices/[0-9a-f]{32}",
            "/v1/devices/links",
            "/v1/devices/links/[0-9a-f]{32}(/approve)?",
            "/v1/contacts",
            "/v1/contacts/requests",
            "/v1/contacts/[0-9a-f]{32}",
            "/v1/contacts/requests/[0-9a-f]{32}(/accept)?",
            "/v1/gif/search",
            "/v1/gif/media",
            "/v1/guardian/status",
            "/v1/guardian/pin",
            "/v1/guardian/pairings",
            "/v1/guardian/pairings/[0-9a-f]{32}/(join|redeem)",
            "/v1/guardian/activations",
            "/v1/guardian/requests",
            "/v1/guardian/requests/mine",
            "/v1/guardian/requests/[0-9a-f]{32}(/approve)?",
            "/v1/guardian/recovery-code",
            "/v1/guardian/recoveries",
            "/v1/guardian/recoveries/[0-9a-f]{32}/redeem",
            "/v1/guardian/pairings/(?:[0-9a-f]{32}|[0-9A-HJKMNP-TV-Z]{10})/(check|redeem)",
            "/v1/guardian/children/[0-9a-f]{32}",
            "/v1/guardian/children/[0-9a-f]{32}/pairings",
            "/v1/guardian/children/[0-9a-f]{32}/contacts",
            "/v1/guardian/children/[0-9a-f]{32}/contacts/[0-9a-f]{32}",
            "/v1/guardian/children/[0-9a-f]{32}/siblings/[0-9a-f]{32}",
            "/v1/guardian/children/[0-9a-f]{32}/guardians",
            "/v1/guardian/children/[0-9a-f]{32}/guardians/[0-9a-f]{32}",
            "/v1/guardian/children/[0-9a-f]{32}/pin-uses",
            "/v1/guardian/children/[0-9a-f]{32}/device-link",
            "/v1/guardian/children/[0-9a-f]{32}/invitations",
            "/v1/guardian/children/[0-9a-f]{32}/invitations/[0-9a-f]{32}/redeem",
            "/v1/guardian/backgrounds",
            "/v1/guardian/children/[0-9a-f]{32}/backgrounds",
            "/v1/guardian/approvals",
            "/v1/guardian/approvals/pin",
            "/v1/guardian/approvals/[0-9a-f]{32}/[0-9a-f]{32}(/approve)?",
            "/v1/guardian/release",
            "/v1/guardian/release/confirm",
            "/v1/guardian/resets",
            "/v1/guardian/updates",
            "/v1/guardian/updates/pin",
            "/v1/guardian/updates/[0-9a-f]{32}/[1-9][0-9]{0,8}/approve"
        ).map(::Regex)
    }

    private val baseUri: URI

    init {
        require(ApiResult.isValidHttpsUrl(baseUrl))
        // The window must be between 1 ns and 3,600,000,000,000 ns, which is one hour.
        require(windowNanos in 1L..3_600_000_000_000L)
        // The base URL is parsed only after the URL check, so an invalid base fails with the
        // IllegalArgumentException from require.
        baseUri = URI(baseUrl)
    }

    // A clock failure, a clock going backwards or the window running out revokes the session for good.
    @Synchronized
    fun allows(url: URL): Boolean {
        if (revoked.get()) return false
        val now = try {
            clock()
        } catch (_: Exception) {
            revoked.set(true)
            return false
        }
        val elapsed = now - startNanos
        // Example: with a 60,000,000,000 ns window started at 1,000, a reading of 60,000,001,000
        // gives an elapsed time equal to the window and revokes the session, because the end of
        // the window is exclusive.
        if (now < lastCheckNanos || elapsed < 0L || elapsed >= windowNanos) {
            revoked.set(true)
            return false
        }
        // This advances only on an accepted clock reading, even if the URL check below then
        // returns false.
        lastCheckNanos = now
        return try {
            val uri = url.toURI()
            // An absent port counts as 443, so a URL with no explicit port and one naming port 443
            // compare equal.
            val port = if (uri.port == -1) 443 else uri.port
            val basePort = if (baseUri.port == -1) 443 else baseUri.port
            // The raw path is matched, so percent-encoded characters stay encoded and fail the
            // character classes. Any query, fragment or user info rejects the URL.
            uri.scheme == "https" && uri.rawUserInfo == null && uri.rawQuery == null && uri.rawFragment == null &&
                uri.host.equals(baseUri.host, ignoreCase = true) && port == basePort && allowedPaths.any { it.matches(uri.rawPath) }
        } catch (_: Exception) {
            // A URL that cannot be turned into a URI is refused without revoking the session.
            false
        }
    }

    fun open(url: URL): HttpsURLConnection {
        // This first check also consumes a clock reading, so it can revoke the session on its own.
        if (!allows(url)) throw IllegalStateException("Session unavailable")
        val connection = opener(url) as HttpsURLConnection
        try {
            // The check is repeated after opening because the opener may take time. The
            // connection's own URL must also equal the requested one as text, so an opener that
            // substitutes another URL is refused.
            if (!allows(url) || connection.url.toExternalForm() != url.toExternalForm()) {
                throw IllegalStateException("Session unavailable")
            }
            return connection
        } catch (error: Throwable) {
            ApiResult.disconnectQuietly(connection)
            throw error
        }
    }
}
