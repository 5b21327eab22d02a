package app.bridge

import android.app.KeyguardManager
import android.view.KeyCharacterMap
import app.call.GuardedSession
import app.chat.task.DeferredAction
import app.chat.ui3.AppText
import app.chat.ui3.CallController
import app.chat.ui3.CallLogEntry
import app.chat.ui3.ChatAction
import app.chat.ui3.ChatSessionManager
import app.chat.ui3.UpdateCheckTask
import callbacks.PreviewCallback
import com.lanledor.chat.app.AppActivity
import com.lanledor.chat.kids.R
import editing.CommitTextCommand
import ia.b_2
import keys.ByteArrays
import keys.KeyEventHolder
import kotlin.jvm.internal.Ref
import kotlin.jvm.internal.k_2
import lists.ListBuilder
import selection.SelectionEditor
import java.net.URL

/** Referencia enlazada a función: [opcode] elige qué método del receptor se invoca. */
class ReferenceDispatcher(
    arity: Int,
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
    @JvmField val opcode: Int,
) : k_2(arity, flags, owner, receiver, name, signature), b_2 {

    override fun invoke(p0: Any?): Any? {
        when (opcode) {
            0 -> {
                val event = (p0 as KeyEventHolder).event
                val state = receiver as CorreState
                val buffer = state.buffer
                val enabled = state.enabled
                var consumed = false
                // Tecla imprimible: se combina con una tecla muerta pendiente, si la hay.
                val command: CommitTextCommand? =
                    if (event.action == 0 && !Character.isISOControl(event.unicodeChar)) {
                        val deadKey = state.deadKey
                        val unicodeChar = event.unicodeChar
                        val codePoint: Int? = if ((unicodeChar and Int.MIN_VALUE) != 0) {
                            deadKey.pending = unicodeChar and Int.MAX_VALUE
                            null
                        } else {
                            val pending = deadKey.pending
                            if (pending != null) {
                                deadKey.pending = null
                                val combined = KeyCharacterMap.getDeadChar(pending, unicodeChar)
                                if (combined != 0) combined else unicodeChar
                            } else {
                                unicodeChar
                            }
                        }
                        codePoint?.let { CommitTextCommand(StringBuilder().appendCodePoint(it).toString(), 1) }
                    } else {
                        null
                    }
                if (command != null) {
                    if (enabled) {
                        state.commit(ListBuilder.of(command))
                        buffer.composition = null
                        consumed = true
                    }
                } else if (ByteArrays.keyType(event) == 2) {
                    val keyCommand = state.keymap.map(event)
                    if (keyCommand != null && (!keyCommand.editsText || enabled)) {
                        val handled = Ref.BooleanRef()
                        handled.element = true
                        val action = PreviewCallback(keyCommand, state, handled, 5)
                        val value = state.value
                        val editor = SelectionEditor(value, state.offsetMapping, state.layoutState.layoutResult(), buffer)
                        action.invoke(editor)
                        if (editor.selection != value.selection || editor.text != value.text) {
                            state.onValueChange.invoke(value.copy(editor.text, editor.selection))
                        }
                        state.editTracker?.changed = true
                        consumed = handled.element
                    }
                }
                return consumed
            }
            1 -> {
                (receiver as AppActivity).setLock(p0 as Boolean)
                return Unit
            }
            16 -> {
                val entry = p0 as CallLogEntry
                val manager = receiver as ChatSessionManager
                manager.submitTask(1, DeferredAction(12, manager, entry))
                return Unit
            }
            26 -> {
                (receiver as CallController).setStatusText(p0 as String)
                return Unit
            }
            else -> {
                return (receiver as GuardedSession).ConferenceBinderProxy(p0 as URL)
            }
        }
    }
}
