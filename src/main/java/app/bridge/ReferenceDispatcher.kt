/*
 * Bound function reference whose `invoke` casts its argument and `receiver` according to `opcode`.
 * Case 0 turns a key event into a text commit or an editing command and returns whether it was
 * consumed. Case 1 saves a lock setting, but turns it off with a warning when the device has no
 * secure lock. Case 16 queues a call-log entry, and case 26 sets a status text; both of these
 * return Unit, as case 1 does. Any other opcode opens a URL on a `GuardedSession` and returns that
 * call's result.
 */
package app.bridge

import android.app.KeyguardManager
import android.view.KeyCharacterMap
import app.call.GuardedSession
import app.chat.ui3.AppText
import app.chat.ui3.CallController
import app.chat.ui3.CallLogEntry
import app.chat.ui3.ChatAction
import app.chat.ui3.ChatSessionManager
import app.chat.ui3.DeferredAction
import app.chat.ui3.UpdateCheckTask
import callbacks.PreviewCallback
import com.lanledor.chat.app.AppActivity
import com.lanledor.chat.kids.R
import editing.CommitTextCommand
import ia.b_2
import keys.ByteArrays
import keys.KeyEventHolder
import keys.event
import kotlin.jvm.internal.Ref
import kotlin.jvm.internal.FunctionReferenceImpl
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
) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), b_2<Any?, Any?> {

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
                        // The high bit marks a dead (accent) key. Its masked value is stored as
                        // pending and nothing is committed for this event.
                        val codePoint: Int? = if ((unicodeChar and Int.MIN_VALUE) != 0) {
                            deadKey.pending = unicodeChar and Int.MAX_VALUE
                            null
                        } else {
                            val pending = deadKey.pending
                            if (pending != null) {
                                deadKey.pending = null
                                // For example, a pending acute accent followed by "e" combines
                                // into "é". When no combination exists, `getDeadChar` returns 0,
                                // the plain character is used and the accent is lost.
                                val combined = KeyCharacterMap.getDeadChar(pending, unicodeChar)
                                if (combined != 0) combined else unicodeChar
                            } else {
                                unicodeChar
                            }
                        }
                        // `appendCodePoint` writes two UTF-16 units for characters outside the
                        // BMP.
                        codePoint?.let { CommitTextCommand(StringBuilder().appendCodePoint(it).toString(), 1) }
                    } else {
                        null
                    }
                if (command != null) {
                    // When disabled, a printable key is not committed, `consumed` stays false and
                    // the key-command branch is not tried.
                    if (enabled) {
                        state.commit(ListBuilder.of(command))
                        buffer.composition = null
                        consumed = true
                    }
                } else if (ByteArrays.keyType(event) == 2) {
                    val keyCommand = state.keymap.map(event)
                    // Commands that do not edit text run even when disabled; editing commands
                    // require `enabled`.
                    if (keyCommand != null && (!keyCommand.editsText || enabled)) {
                        val handled = Ref.BooleanRef()
                        // `handled` starts as true, and the callback may clear it to mark the
                        // event as unconsumed.
                        handled.element = true
                        val action = PreviewCallback(keyCommand, state, handled, 5)
                        val value = state.value
                        val editor = SelectionEditor(value, state.offsetMapping, state.layoutState.layoutResult(), buffer)
                        action.invoke(editor)
                        // `onValueChange` fires only when text or selection actually differ, which
                        // avoids a redundant update.
                        if (editor.selection != value.selection || editor.text != value.text) {
                            state.onValueChange.invoke(value.copy(editor.text, editor.selection))
                        }
                        // The tracker is flagged whenever a command ran, even if the value did not
                        // change.
                        state.editTracker?.changed = true
                        consumed = handled.element
                    }
                }
                return consumed
            }
            1 -> {
                val enabled = p0 as Boolean
                val activity = receiver as AppActivity
                // Sin PIN/patrón del dispositivo el candado no se enciende: se avisa y se guarda apagado.
                if (enabled) {
                    val keyguard = activity.getSystemService(KeyguardManager::class.java)
                    // A missing `KeyguardManager` is treated the same as an insecure device.
                    if (keyguard == null || !keyguard.isDeviceSecure) {
                        val engine = activity.engine
                        val message = AppText.string(R.string.app_configura_primero_pin_patron)
                        engine.submitTask(1, ChatAction(engine, message, 2))
                        val sameEngine = activity.engine
                        // After the warning, the setting is saved as false rather than as the
                        // requested true.
                        sameEngine.submitTask(1, UpdateCheckTask(sameEngine, false, 2))
                        return Unit
                    }
                }
                val engine = activity.engine
                engine.submitTask(1, UpdateCheckTask(engine, enabled, 2))
                return Unit
            }
            16 -> {
                val entry = p0 as CallLogEntry
                val manager = receiver as ChatSessionManager
                // The entry is not handled here; it is wrapped and queued on the manager with task
                // type 1.
                manager.submitTask(1, DeferredAction(12, manager, entry))
                return Unit
            }
            26 -> {
                (receiver as CallController).setStatusText(p0 as String)
                return Unit
            }
            else -> {
                // This branch covers every opcode other than 0, 1, 16 and 26.
                return (receiver as GuardedSession).open(p0 as URL)
            }
        }
    }
}
