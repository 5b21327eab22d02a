package app.chat.bubble

import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import app.call.HistoryEntry
import app.chat.ui3.BubblePlace
import app.chat.ui3.CallComposables
import app.chat.ui3.ChatSessionManager
import app.chat.ui3.ChatViewState
import app.chat.ui3.NamedList

/**
 * The row of the message [entry] of the open [chat] (ChatItemLambda 0's content): CallComposables'
 * showChatMessage at [place], its forward (ChatTask 25) handing the message's text to [forward], the engine's "send to" picker.
 */
class BubbleContent(
    private val entry: HistoryEntry,
    private val chat: ChatViewState,
    private val engine: ChatSessionManager,
    private val place: BubblePlace,
    private val forward: MutableState<*>,
) : Function2<Composer, Int, Unit> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: Composer, changed: Int) = CallComposables.showChatMessage(
        entry, chat.account, chat.failed, engine, { chosen: HistoryEntry -> (forward as MutableState<Any?>).value = NamedList(chosen.text, emptyList<Any>()) },
        chat.names, chat.title, place, composer, changed,
    )
}
