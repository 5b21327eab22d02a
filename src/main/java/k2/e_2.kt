package k2

import androidx.activity.result.ActivityResultLauncher
import androidx.compose.ui.text.input.EditCommand
import app.chat.ui3.AttachmentDescriptor
import androidx.compose.ui.text.input.EditProcessor
import androidx.compose.ui.text.input.TextFieldValue
import kotlin.jvm.internal.Ref

/**
 * One-argument callbacks R8 merged; [kind] picks the body. Kind 4 is a text field's edit commands
 * (as the library handles them): [a] applies them, the session in [c] and [b] hear the new value.
 * Kind 17 opens the save picker [a] for the attachment [b] under its name, once the engine asks for it.
 */
class e_2(private val a: Any?, private val b: Any?, private val c: Any?, private val kind: Int) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            4 -> {
                @Suppress("UNCHECKED_CAST")
                val value = (a as EditProcessor).apply(p1 as List<EditCommand>)
                ((c as Ref.ObjectRef<*>).element as c4.e0_2?)?.updateState(null, value)
                @Suppress("UNCHECKED_CAST")
                (b as (TextFieldValue) -> Unit).invoke(value)
            }
            17 -> {
                @Suppress("UNCHECKED_CAST")
                (a as ActivityResultLauncher<Any?>).launch((b as AttachmentDescriptor).name)
            }
        }
        return Unit
    }
}
