package tasks

import app.call.CallPhase2
import app.chat.ui3.CallController3
import app.chat.ui3.ChatTask4
import app.chat.ui3.RemoteAnswerHandler
import org.webrtc.VideoTrack

/**
 * A group call's media event, which its track listener (app.color.Parser) posts to the main thread for
 * the call of [generation]: the call's video track (kind 5), or a failure of its media, which the room
 * is told of (kind 4). Each is dropped once that call is over.
 */
class DelayedTask private constructor(
    private val kind: Int,
    private val controller: CallController3,
    private val generation: Int,
    private val payload: Any?,
) : Runnable {
    constructor(generation: Int, controller: CallController3, track: VideoTrack?) : this(5, controller, generation, track)

    constructor(controller: CallController3, generation: Int, message: String, kind: Int) : this(kind, controller, generation, message)

    override fun run() {
        if (generation != controller.generation) return
        when (kind) {
            4 -> {
                val room = controller.roomId
                if (controller.callState == CallPhase2.JOINED && room != null) {
                    val repo = controller.repo
                    repo.session.submitTask(1, ChatTask4(repo, repo.session, room, payload as String, RemoteAnswerHandler(generation, controller), 6))
                }
            }
            else -> {
                controller.remoteVideoTrack = payload as VideoTrack?
                controller.publishState()
            }
        }
    }
}
