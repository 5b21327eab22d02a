/*
 * Stand-ins for the composables and their inputs that CallViewCallback kinds 10, 11 and 12 restart
 * (member composables the tree holds no body for); nothing builds those kinds.
 */
package material

import androidx.compose.runtime.Composer
import records.ItemRecord

class ItemSlot {
    @Suppress("UNUSED_PARAMETER")
    fun render(item: ItemRecord, composer: Composer, changed: Int) {}
}

class SlotStore

class StoreSlot {
    @Suppress("UNUSED_PARAMETER")
    fun render(store: SlotStore, composer: Composer, changed: Int) {}
}

class SlotEffect

class EffectSlot {
    @Suppress("UNUSED_PARAMETER")
    fun render(effect: SlotEffect, composer: Composer, changed: Int) {}
}
