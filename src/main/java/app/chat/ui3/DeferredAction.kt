package app.chat.ui3

import app.util.Helpers
import com.lanledor.chat.kids.R
import kotlin.jvm.internal.Ref

/** Chat session actions that hand their result to [receiver] on the main thread. */
class DeferredAction private constructor(private val kind: Int, private val chat: ChatSessionManager?,
        private val receiver: ((Any?) -> Any?)?, private val value: Any?, private val extra: Any?) : () -> Any? {
    /** Redeems the code [param]: a child's phone redeems a kids' purchase code, another an account's code. */
    constructor(param: String, provider: ChatSessionManager, display: (Any?) -> Any?) : this(0, provider, display, param, null)

    /** Fetches the current order and publishes the session state. */
    constructor(request: ChatSessionManager, display: (Any?) -> Any?) : this(1, request, display, null, null)

    /** 12: keeps the call-log entry [value] of an ended call; 19: the next step of the phone-linking attempt [value] (the engine's cachedSettings). */
    constructor(kind: Int, chat: ChatSessionManager, value: Any?) : this(kind, chat, null, value, null)

    /** The plans screen's refresh (StateUpdateAction 3): 16 loads the plans and their offers, 15 the plan's status. */
    constructor(kind: Int, chat: ChatSessionManager, receiver: (Any?) -> Any?) : this(kind, chat, receiver, null, null)

    /** 20: makes the file a forward sends: the stored [bytes] of [info], as a pair. */
    constructor(kind: Int, bytes: ByteArray, info: Any?) : this(kind, null, null, bytes, info)

    /** 2: the family group [name] with [members], the family branch of a new group (ChatActionTask2 3). */
    constructor(chat: ChatSessionManager, name: String, members: List<String>, callback: (Any?) -> Any?) :
        this(2, chat, callback, name, members)

    override fun invoke(): Any? {
        val chat = chat
        if (kind == 20) return value to extra
        if (kind == 19) return chat!!.completeLinking(value as TweenAnimation<*, *>, false)
        if (kind == 2) {
            // The family group: the group chat [value] with [extra], kept as this account's family (family_131/gid).
            val gid = try {
                chat!!.createGroup(value as String, extra as List<*>)
            } catch (_: Exception) {
                null
            }
            if (gid != null) chat!!.context.getSharedPreferences("family_131", android.content.Context.MODE_PRIVATE).edit().putString("gid", gid).apply()
            chat!!.publishStateTimed()
            chat.mainHandler.post { receiver!!(gid != null) }
            return Unit
        }
        chat!!
        if (kind == 15 || kind == 16) {
            val result = if (kind == 16) chat.loadPlans() else chat.loadPlanStatus()
            chat.mainHandler.post { receiver!!(result) }
            return Unit
        }
        if (kind == 12) {
            chat.cachedCallLog = chat.cachedCallLog + value as CallLogEntry
            chat.saveCallLog()
            chat.publishStateTimed()
            return Unit
        }
        if (kind == 0) {
            val result = Ref.ObjectRef<Any?>()
            result.element = chat.redeemCode(value as String, chat.accountRole == "child")
            val args = arrayOfNulls<Any>(0)
            val context = AppContext.appContext
            if (result.element == null) Helpers.sendArrayAndEnd(args, 0, R.string.pl_codigo_invalido, chat)
            chat.mainHandler.post(ActionRunnable(5,receiver,result))
            return Unit
        }
        val order = chat.fetchShopOrder(false)
        chat.publishStateTimed()
        chat.mainHandler.post(ActionRunnable(9,receiver,order))
        return Unit
    }
}
