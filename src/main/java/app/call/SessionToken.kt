/*
 * Rejects any token that is not exactly 64 lowercase hex characters.
 */
package app.call

import java.util.regex.Pattern

class SessionToken(val token: String, val info: ia.b_2<Any?, Any?>) {
    init {
        require(Pattern.compile("[0-9a-f]{64}").matcher(token).matches()) { "Invalid session token" }
    }
}
