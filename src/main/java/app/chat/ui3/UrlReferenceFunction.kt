package app.chat.ui3

import app.call.GuardedSession
import java.net.URL

/**
 * Bound member reference: kind 5 forwards a string to [CallSession.setMessage],
 * every other kind opens a URL through [GuardedSession.open].
 */
class UrlReferenceFunction(
    private val kind: Int,
    private val receiver: Any,
) : (Any?) -> Any {

    override fun invoke(value: Any?): Any {
        return when (kind) {
            5 -> {
                val s = value as String
                (receiver as CallSession).message = s
                Unit
            }
            else -> {
                val url = value as URL
                (receiver as GuardedSession).open(url)
            }
        }
    }
}
