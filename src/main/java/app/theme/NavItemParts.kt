package app.theme

import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.graphics.Color
import app.chat.components.Controls
import b2.runComposable

/*
 * The pieces of the home's tab items (NavItemContent) that the tree held under no name, written from
 * NavItemContent: an item's click, its glyph and title, and the colours it asks for before falling
 * back to material3's defaults.
 */

/** A tab item's click: hands [onClick] the item's [index] (mode 0 in the bar, 1 in the rail). */
class NavItemClick(private val index: Int, private val mode: Int, private val onClick: kotlin.jvm.functions.Function1<Int, Unit>) :
    kotlin.jvm.functions.Function0<Unit> {
    override fun invoke() = onClick.invoke(index)
}

/** A tab item's slot: its glyph with its badge (modes 1 in the bar, 3 in the rail) or its title (2, 4). */
class NavItemSlot(private val item: NavItem, private val selected: Boolean, private val mode: Int) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) = runComposable(composer) {
        if (mode == 1 || mode == 3) Controls.TabGlyph(item, selected, mode == 3) else Text(item.label)
    }
}

/** The colours a tab item asks for; the tree holds none of its own, so each is unspecified and material3's default applies. */
object NavItemColors {
    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun itemColor(selected: Boolean, composer: Composer): Long = Color.Unspecified.value.toLong()

    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun indicatorColor(composer: Composer): Long = Color.Unspecified.value.toLong()
}
