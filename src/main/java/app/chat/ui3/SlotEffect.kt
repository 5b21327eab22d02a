/*
 * Acts as a two-argument callback whose behaviour follows variant. Variants 0 and 1 are composable
 * slot content: they cache a SlotAction in the composer, rebuilding it only when store or kind
 * differ, and hand it with a SlotIcons entry to r9.b0_2.n. Higher variants treat the arguments as
 * a Wallpaper and bytes, launch a ChatActionTask on store, then update pending.
 */
package app.chat.ui3

import b2.*
import app.chat.ui3.SlotIcons as MenuItemKeys

/**
 * Slot callbacks. Variants 0 and 1 render the slot button; variant 2 stores the
 * written bytes and sets [pending] to false; any other variant stores them and clears [pending].
 */
public class SlotEffect(
    private val store: ChatSessionManager,
    private val kind: String,
    private val pending: b2.l1_2<Boolean?>,
    private val variant: Int,
) : (Any?, Any?) -> Unit {

    /**
     * Builds the variant-1 callback, whose content uses SlotIcons.codecSlotContent.
     */
    public constructor(
        store: ChatSessionManager,
        codec: RecordCodec?,
        kind: String,
        pending: b2.l1_2<Boolean?>,
    ) : this(store, kind, pending, 1)

    public override fun invoke(p1: Any?, p2: Any?) {
        when (variant) {
            0 -> {
                val composer = p1 as b2.o_2
                val flags = p2 as Int
                val composerImpl = composer as b2.v
                // The body runs only if S returns true; for flags 2 it gets 0 and false, for flags
                // 3 it gets 1 and true, else V is called.
                if (composerImpl.S(flags and 1, (flags and 3) != 2)) {
                    val changed = composerImpl.h(store) or composerImpl.f(kind)
                    var rememberedValue = composerImpl.P()
                    // The action is rebuilt and stored via m0 when keys changed or P returned
                    // b2.n_2.a; otherwise the cached one is reused.
                    if (changed || rememberedValue === b2.n_2.a) {
                        rememberedValue = SlotAction(store, kind, pending, 0)
                        composerImpl.m0(rememberedValue)
                    }
                    r9.b0_2.n(rememberedValue as () -> Unit, null, false, null, MenuItemKeys.slotContent, composerImpl, 24576, 14)
                } else {
                    composerImpl.V()
                }
            }
            1 -> {
                val composer = p1 as b2.o_2
                val flags = p2 as Int
                val composerImpl = composer as b2.v
                if (composerImpl.S(flags and 1, (flags and 3) != 2)) {
                    // h(null) joins the keys, matching the null passed to SlotAction below.
                    val changed = composerImpl.h(store) or composerImpl.h(null) or composerImpl.f(kind)
                    var rememberedValue = composerImpl.P()
                    if (changed || rememberedValue === b2.n_2.a) {
                        rememberedValue = SlotAction(store, null, kind, pending)
                        composerImpl.m0(rememberedValue)
                    }
                    r9.b0_2.n(rememberedValue as () -> Unit, null, false, null, MenuItemKeys.codecSlotContent, composerImpl, 24576, 14)
                } else {
                    composerImpl.V()
                }
            }
            2 -> {
                val target = p1 as Wallpaper?
                val bytes = p2 as ByteArray
                store.launchTask(1, ChatActionTask(kind, store, target, bytes, 3))
                pending.value = false
            }
            else -> {
                val target = p1 as Wallpaper?
                val bytes = p2 as ByteArray
                store.launchTask(1, ChatActionTask(kind, store, target, bytes, 3))
                pending.value = null
            }
        }
    }

}
