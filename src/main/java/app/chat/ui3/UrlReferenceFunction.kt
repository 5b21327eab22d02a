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

    /** As LazyHttpsConnectionFactory builds it: a bound member reference (its arity, owner, name, signature and flags). */
    @Suppress("UNUSED_PARAMETER")
    constructor(arity: Int, receiver: Any, owner: Class<*>, name: String, signature: String, flags: Int, kind: Int) : this(kind, receiver)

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
