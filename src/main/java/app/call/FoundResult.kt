/*
 * Protocol result carrying a handle and a verified flag, printed under the label Found.
 */
package app.call

data class FoundResult(val handle: String, val verified: Boolean) : ProtocolCodec() {
    override fun toString(): String = "Found(handle=$handle, verified=$verified)"
}
