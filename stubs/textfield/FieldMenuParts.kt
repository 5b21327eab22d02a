/*
 * Stand-ins for the private parts of foundation's text field that CallViewCallback kind 8 (the field's
 * context menu, copied from the library) and kind 7 (a selection handle's view, restarted) read: the
 * field's selection state (its activity, text, range, offset mapping and menu settings) and the menu's
 * items; nothing in the app builds those kinds.
 */
package textfield

import android.content.Context
import androidx.compose.foundation.text.contextmenu.builder.TextContextMenuBuilderScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import text.PackedRange

class EditorSelection(
    @JvmField val activeState: State<Any?>,
    @JvmField val range: PackedRange?,
    @JvmField val offsetMap: OffsetMap,
    @JvmField val menuConfig: Any?,
    private val text: FieldText?,
) {
    fun currentText(): FieldText? = text

    class FieldText(@JvmField val text: String)

    class OffsetMap {
        fun map(offset: Int): Int = offset
    }
}

object FieldMenus {
    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun build(builder: TextContextMenuBuilderScope, context: Context, active: Boolean, text: String?, range: PackedRange?, config: Any?, actions: Any?) {
    }
}

object HandleViews {
    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun render(modifier: Modifier, handler: input.ActionHandler, composer: Composer, changed: Int) {
    }
}
