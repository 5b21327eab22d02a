/*
 * Immutable request holding child, code and expiry strings; toString labels it ReleaseAsk.
 */
package app.call

data class ReleaseRequest(val child: String, val code: String, val expiresAt: String) {
    override fun toString(): String = "ReleaseAsk(child=$child, code=$code, expiresAt=$expiresAt)"
}
