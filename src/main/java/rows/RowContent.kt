package rows

import androidx.compose.runtime.Composer
import app.chat.ui3.ChatSummary
import app.chat.ui3.UiHelpers

/** The leading content of a chats panel's row (CallLogItemContent 1, [kind] 3): the chat's avatar. */
class RowContent(private val item: ChatSummary, private val position: Int, private val kind: Int) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) = UiHelpers.avatar(item.title, null, false, item.account, 0, composer, 0, 22)
}
