/* Stand-in for a slot of a channel's card (ChannelSection) over its icon, which the tree holds no body for: it runs the icon's content. */
package slots

import androidx.compose.runtime.Composer

@Suppress("unused")
class SlotContent(private val content: Any, private val kind: Int) : Function2<Any?, Any?, Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: Any?, changed: Any?): Any? = (content as (Composer, Int) -> Any?).invoke(composer as Composer, changed as Int)
}
