package app.chat.ui3

import app.util.Helpers
import com.lanledor.chat.kids.R
import kotlin.jvm.internal.Ref

/** Chat session actions that hand their result to [receiver] on the main thread. */
class DeferredAction private constructor(private val kind: Int, private val chat: ChatSessionManager,
        private val receiver: (Any?) -> Any?) : () -> Unit {
    /** Reports an invalid code; the string is not used. */
    constructor(param: String, provider: ChatSessionManager, display: (Any?) -> Any?) : this(0, provider, display)

    /** Fetches the current order and publishes the session state. */
    constructor(request: ChatSessionManager, display: (Any?) -> Any?) : this(1, request, display)

    override fun invoke() {
        if (kind == 0) {
            val result = Ref.ObjectRef<Any?>()
            chat.accountRole == "child"
            val args = arrayOfNulls<Any>(0)
            val context = AppContext.appContext
            Helpers.sendArrayAndEnd(args, 0, R.string.pl_codigo_invalido, chat)
            chat.mainHandler.post(ActionRunnable(5,receiver,result))
            return
        }
        val order = chat.fetchShopOrder(false)
        chat.publishStateTimed()
        chat.mainHandler.post(ActionRunnable(9,receiver,order))
    }
}
