/*
 * The chat composer's names that ActionDispatcher's app kinds call: 1, a photo the camera took, sent
 * to the chat; 2, a text sent, after which a child's first message is marked.
 */
package chat

import androidx.compose.runtime.MutableState
import java.io.File

/** The engine, and the chat a photo goes to, under the names the composer uses. */
typealias ChatViewModel = app.chat.ui3.ChatSessionManager
typealias ChatInfo = app.chat.ui3.AccountInfo

/** The engine, under the name a request row's menu (app.bridge.ComposeLambda 1) hands its ignore (PendingRequestAction 1) by. */
typealias ChatUiState = app.chat.ui3.ChatSessionManager

/** The merged runtime statics, under the name the navigation item's layout applies its key hash by. */
typealias CompositionHelpers = app.chat.task.ComposeRuntime

/** Who uses this phone, as the guardian status last said (the engine's role). */
enum class UserRole { CHILD, GUARDIAN, NONE }

class Profile(val role: UserRole)

fun ChatViewModel.profile(): Profile = Profile(
    when (role) {
        "child" -> UserRole.CHILD
        "guardian" -> UserRole.GUARDIAN
        else -> UserRole.NONE
    },
)

/** The kids' settings of this phone (its role as the guardian status set it, a child's first message). */
fun ChatViewModel.preferences(): android.content.SharedPreferences = getKidsPrefs()

object StateFlags {
    @JvmStatic
    fun set(state: MutableState<Any?>, value: Boolean) {
        state.value = value
    }

    @JvmStatic
    fun get(state: MutableState<Any?>): Boolean = state.value as Boolean
}

/** Kind 0: once a photo taken went (or did not), its file in the cache is deleted and [sending] is cleared. */
class UploadCallback(private val kind: Int, private val file: File, private val sending: MutableState<Any?>) : (Boolean) -> Unit {
    override fun invoke(sent: Boolean) {
        file.delete()
        sending.value = false
    }
}
