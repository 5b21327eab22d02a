/*
 * Runs one account action chosen by kind, either submitting engine work or refreshing the account,
 * and updates the shared state value.
 */
package app.chat.ui3

class AccountAction2(
    val engine: ChatSessionManager,
    val account: String?,
    val state: b2.l1_2<Any?>,
    val kind: Int,
) : () -> Unit {
    constructor(engine: ChatSessionManager, entry: AccountEntry, account: String?, state: b2.l1_2<Any?>) :
        this(engine, account, state, 1)

    override fun invoke() {
        when (kind) {
            0 -> {
                state.value = null
                // state is cleared first; if account is null, !! then throws and no task is
                // submitted.
                engine.submitTask(1, ChatAction(account!!, engine, 20))
            }
            1 -> throw NullPointerException()
            2 -> {
                engine.submitTask(1, ChatActionTask(account!!, engine, null, null, 3))
                state.value = false
            }
            else -> {
                state.value = null
                engine.refreshAccount(account!!)
            }
        }
    }
}
