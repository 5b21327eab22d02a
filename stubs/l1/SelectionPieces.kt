/*
 * Stand-ins for foundation's text selection pieces b2.x_2's copied kinds restart or call: the selection
 * handles' composable over a TextFieldSelectionManager (`u0_2.h`, w1.x0_2), a text field's drag observer
 * (`i1_2.e`, an Offset packed) and a text composable's restart (`d2_2.a`); nothing in the app builds
 * those kinds, and the composables draw nothing.
 */
package l1

import androidx.compose.runtime.Composer

object u0_2 {
    @JvmStatic
    fun h(manager: w1.x0_2, composer: Composer, changed: Int) {}
}

class i1_2 {
    fun e(offset: Long) {}
}

class d2_2 {
    fun a(composer: Composer, changed: Int) {}
}
