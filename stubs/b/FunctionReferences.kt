/*
 * Stand-in for a class R8 merged from the app's bound function references (kotlin.jvm.internal's
 * FunctionReferenceImpl under a shrunk name, with the body [kind] picks): kind 10 is ChatClient::sync, which
 * l1.u_2 kind 2 hands a pair call as its update callback; nothing builds that kind.
 */
package b

class c0_2(
    arity: Int, receiver: Any?, owner: Class<*>, name: String, signature: String, flags: Int, private val kind: Int,
) : kotlin.jvm.internal.FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), () -> Any? {
    override fun invoke(): Any? {
        when (kind) {
            10 -> (boundReceiver as app.chat.ui3.ChatClient).sync()
        }
        return Unit
    }
}
