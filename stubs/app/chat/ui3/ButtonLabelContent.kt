/*
 * Stand-in for ButtonLabelContent, the thirty button labels MenuItemKeys registers under that name (kinds 0
 * to 29): no other file names the class, nothing says what they show, and none of MenuItemKeys' fields that
 * hold them is read. They draw nothing.
 */
package app.chat.ui3

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composer

class ButtonLabelContent(@JvmField val index: Int) : Function3<RowScope, Composer?, Int, Unit> {
    override fun invoke(scope: RowScope, composer: Composer?, changed: Int) {}
}
