/*
 * Bundles three callbacks into one function object chosen by kind: 0 throttles a device-list
 * refresh on a ChatSessionManager, 1 opens a tapped conversation, and any other kind computes a
 * swipe fraction from two Compose states. What target, value and timestamp mean depends on kind,
 * and invoke casts them to match, so each kind must be paired with the right types or the cast
 * throws.
 */
package app.chat.ui3

import android.os.SystemClock
import androidx.compose.runtime.MutableState
import app.call.ObjectIdValidator
import app.call.OkIds
import app.call.RemoteApi

class ChatLambda(
    val timestamp: Long,
    val target: Any?,
    val value: Any?,
    val kind: Int
) : () -> Any {
    constructor(value: String, target: ChatSessionManager, timestamp: Long) : this(timestamp, target, value, 1)

    override fun invoke(): Any {
        when (kind) {
            0 -> {
                val manager = target as ChatSessionManager
                val session = value as AccountSession
                // Refresh the device list at most every 30 seconds.
                if (timestamp - manager.lastActiveTime > 30_000L) {
                    // lastActiveTime is advanced before the request, so a response that is not
                    // OkIds also waits out the next 30 seconds instead of retrying at once.
                    manager.lastActiveTime = timestamp
                    when (val response = RemoteApi(session.transport::open, 1, 0.toByte()).getDevices(manager.baseUrl)) {
                        is OkIds -> {
                            val ids = response.ids
                            manager.chatIds2 = ids
                            manager.chatCount = ids.size
                        }
                    }
                }
                return Unit
            }
            1 -> {
                val objectId = value as String
                val manager = target as ChatSessionManager
                return when {
                    ObjectIdValidator.matches(objectId) -> {
                        // Under a mandatory update, only a child opening one of guardianIds2 gets
                        // past this line; everyone else returns before any state changes.
                        if (isMandatoryUpdate(manager.lockToken) && (manager.role != "child" || objectId !in manager.guardianIds2)) return Unit
                        manager.activeConversationId = objectId
                        manager.markRead(objectId)
                        manager.publishStateTimed()
                        // The timing is taken after publishStateTimed, so it spans from the tap
                        // timestamp to the published state.
                        CallDebugLog.recordTiming(
                            SystemClock.elapsedRealtime() - timestamp,
                            "chat: toque → estado publicado"
                        )
                        manager.submitTask(2, ChatAction(manager, objectId, 11))
                        Unit
                    }
                    objectId.startsWith("g:") && AppContext2.isValidInput(objectId.removePrefix("g:")) -> {
                        // This is the same gate as above, written the other way round: proceed
                        // when there is no mandatory update, or for a child opening a conversation
                        // in guardianIds2.
                        if (!isMandatoryUpdate(manager.lockToken) || (manager.role == "child" && objectId in manager.guardianIds2)) {
                            manager.activeConversationId = objectId
                            manager.markRead(objectId)
                            manager.publishStateTimed()
                            CallDebugLog.recordTiming(
                                SystemClock.elapsedRealtime() - timestamp,
                                "chat: toque → estado publicado"
                            )
                            manager.submitTask(2, ChatAction(manager, objectId, 11))
                        }
                        Unit
                    }
                    else -> Unit
                }
            }
            else -> {
                val swipeBlocked = target as MutableState<Boolean>
                val rawOffset = value as MutableState<Int>
                // Here timestamp serves as the divisor. An offset of 150 over 300 gives 0.5, and
                // 450 gives 1.5, which is clamped to 1.0; when swipeBlocked is false the result is
                // 0.
                return if (swipeBlocked.value) {
                    (rawOffset.value.toFloat() / timestamp.toFloat()).coerceIn(0.0f, 1.0f)
                } else {
                    0.0f
                }
            }
        }
    }
}
