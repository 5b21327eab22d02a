/*
 * Stand-ins for what SlotEffect's buttons (its variants 0 and 1: an icon button of a wallpaper slot) name
 * and the tree holds no body for: the button's action, built over the engine, the slot's key and the
 * pending flag SlotEffect's other variants clear once a photo is saved, and its two icons (read on
 * MenuItemKeys, which holds neither: SlotEffect imports these under that name). Nothing builds those
 * variants: the icons draw nothing and the action does nothing.
 */
package app.chat.ui3

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

@Suppress("unused")
class SlotAction(
    private val store: ChatSessionManager,
    private val kind: String,
    private val pending: MutableState<Boolean?>,
    private val variant: Int,
) : () -> Unit {
    constructor(store: ChatSessionManager, @Suppress("UNUSED_PARAMETER") codec: RecordCodec?, kind: String, pending: MutableState<Boolean?>) :
        this(store, kind, pending, 1)

    override fun invoke() {
    }
}

object SlotIcons {
    private val none: @Composable () -> Unit = {}

    @JvmField
    val slotContent: Any = none

    @JvmField
    val codecSlotContent: Any = none
}
