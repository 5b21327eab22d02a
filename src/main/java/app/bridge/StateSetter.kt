/*
 * Packs many single-argument callbacks into one class: step picks the body, and most bodies cast
 * the incoming value and store it, sometimes transformed, into the shared MutableState ref. A
 * value of the wrong type fails with ClassCastException. Some steps read ref instead: step 2 calls
 * the callback held in it, step 20 sets a layer alpha and step 22 a content description from it.
 * Every step returns Unit except step 8, which returns the view it creates.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.bridge

import android.content.Context
import app.chat.ui3.ChatMemberLoader
import app.chat.ui3.CollectionsHolder
import app.chat.ui3.TabType as Entries
import com.lanledor.chat.kids.R
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.layout.LayoutCoordinates
import app.chat.task.MutableState
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.foundation.text.modifiers.TextStringSimpleNode.TextSubstitutionValue
import app.util.Helpers
import app.call.VideoFrameView

class StateSetter(val ref: MutableState<Any?>, val step: Int) : (Any?) -> Any? {
    override operator fun invoke(value: Any?): Any? {
        when (step) {
            0 -> {
                val substitution = value as TextSubstitutionValue
                // Stores the substituted text while a substitution is shown, otherwise the
                // original.
                ref.value = if (substitution.isShowingSubstitution) substitution.substitution else substitution.original
            }
            1 -> {
                val list = value as List<*>?
                ref.value = list
                return Unit
            }
            2 -> (ref.value as (Any?) -> Any?).invoke(value as FocusState)
            3 -> ref.value = value as LayoutCoordinates
            4 -> ref.value = value as LayoutCoordinates
            5 -> ref.value = value as Boolean
            6 -> {
                value as Boolean
                // The Boolean is only cast; the stored value is the same string resource whatever
                // flag arrives.
                ref.value = ChatMemberLoader.stringOf(R.string.ui_primer_cuadro)
            }
            7 -> ref.value = value as String
            8 -> {
                // Creates a mirrored video view for the given Context, keeps it in ref and returns
                // it.
                val view = VideoFrameView(value as Context)
                view.setMirror(true)
                ref.value = view
                return view
            }
            9 -> {
                val text = value as String
                // Steps 9, 10, 11, 14, 17, 18, 21 and 23 differ only in the number handed to
                // Helpers.setLimited.
                Helpers.setLimited(text, "it", text, 32, ref)
            }
            10 -> {
                val text = value as String
                Helpers.setLimited(text, "it", text, 30, ref)
            }
            11 -> {
                val text = value as String
                Helpers.setLimited(text, "it", text, 80, ref)
            }
            12 -> ref.value = value as Boolean
            13 -> {
                val text = value as String
                // keep only the digits, at most eight of them
                val builder = StringBuilder()
                for (ch in text) {
                    if (ch in '0'..'9') {
                        builder.append(ch)
                    }
                }
                // For example "12-34 ab 56789" keeps "123456789", then is cut to "12345678".
                ref.value = builder.toString().take(8)
            }
            14 -> {
                val text = value as String
                Helpers.setLimited(text, "it", text, 16, ref)
            }
            15 -> ref.value = value as CollectionsHolder
            16 -> {
                val text = value as String
                // keep only the digits, at most eight of them
                val builder = StringBuilder()
                for (ch in text) {
                    if (ch in '0'..'9') {
                        builder.append(ch)
                    }
                }
                ref.value = builder.toString().take(8)
            }
            17 -> {
                val text = value as String
                Helpers.setLimited(text, "it", text, 22, ref)
            }
            18 -> {
                val text = value as String
                Helpers.setLimited(text, "it", text, 40, ref)
            }
            19 -> ref.value = value as LayoutCoordinates
            // A true flag gives alpha 0 and false gives 1; ref must hold a non-null Boolean.
            20 -> (value as GraphicsLayerScope).alpha = if (ref.value as Boolean) 0.0f else 1.0f
            21 -> {
                val text = value as String
                Helpers.setLimited(text, "it", text, 40, ref)
            }
            22 -> (value as SemanticsPropertyReceiver).contentDescription =
                if (StateUtils.isTrue(ref)) ChatMemberLoader.stringOf(R.string.ms_detener_nota_voz) else ChatMemberLoader.stringOf(R.string.ms_reproducir_nota_voz)
            23 -> {
                val text = value as String
                Helpers.setLimited(text, "it", text, 50, ref)
            }
            // The index must lie within Entries.all or the lookup throws; steps 24 and 25 behave
            // identically.
            24 -> ref.value = Entries.all[value as Int] as Entries
            25 -> ref.value = Entries.all[value as Int] as Entries
            26 -> ref.value = (value as String).replace("\u0001", "").replace("\u0002", "").take(4000)
            // Appends to the current text and keeps the first 4000 characters, so text past that
            // point is dropped.
            27 -> ref.value = ((ref.value as String?) + (value as String)).take(4000)
            28 -> {
                value as Boolean
                // Step 28 and the fallback both cast to Boolean and clear the flag in ref whatever
                // the value was.
                StateUtils.setFlag(ref, false)
            }
            else -> {
                value as Boolean
                StateUtils.setFlag(ref, false)
            }
        }
        return Unit
    }
}
