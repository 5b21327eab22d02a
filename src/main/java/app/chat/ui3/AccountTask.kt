/*
 * Runs one of two actions for a peer, chosen by mode. Mode 0 schedules a refresh with a message
 * formatted from the peer's title. Any other mode submits a ChatTask2 for the peer's account.
 */
package app.chat.ui3

import com.lanledor.chat.kids.R
import kotlin.jvm.functions.Function0

class AccountTask(private val viewModel: ChatSessionManager, private val target: PeerView, private val mode: Int) : Function0<Unit> {
    override fun invoke() {
        when (this.mode) {
            0 -> {
                val message = ChatUtils2.formatString(R.string.ms_enviado_x, target.title)
                viewModel.scheduleRefresh(message)
            }
            else -> viewModel.submitTask(1, ChatTask2(viewModel, target.account, false, 0))
        }
    }
}
