/*
 * Click handler that either joins a meeting from a link or opens a chat, depending on which public
 * constructor built it. Kind 0 runs onClick first and then joins only when parseMeetingLink
 * returns a link, isJoined is false and timeoutProvider returns false. When a link exists but
 * either check fails, it reports the already-in-call string instead. Kind 1 opens the chat for url
 * and then runs onClick.
 */
package app.chat.ui3

import com.lanledor.chat.kids.R

class OpenLinkAction private constructor(
    val kind: Int,
    val onClick: () -> Any?,
    val repository: ProfileRepository,
    val url: String
) : () -> Any? {

    constructor(onClick: () -> Any?, repository: ProfileRepository, url: String) :
        this(0, onClick, repository, url)

    constructor(repository: ProfileRepository, url: String, onClick: () -> Any?) :
        this(1, onClick, repository, url)

    override fun invoke(): Any? {
        when (kind) {
            0 -> {
                onClick()
                val callScreen = repository.meetingInfo
                val link = parseMeetingLink(url)
                if (link != null) {
                    if (!callScreen.isJoined && !(callScreen.timeoutProvider.invoke() as Boolean)) {
                        callScreen.onJoined(link.peerId)
                        callScreen.connect(link)
                    } else {
                        callScreen.onDisconnected(AppStrings.get(R.string.app_ya_estas_llamada))
                    }
                }
                return Unit
            }
            else -> {
                repository.openChat(url)
                onClick()
                return Unit
            }
        }
    }
}
