/*
 * Stand-ins for foundation's text pieces b2.x_2's copied kinds call or restart: a text field's drag
 * observer (`i1_2.e`, an Offset packed) and a text composable's restart (`d2_2.a`, drawing nothing); the
 * selection handles' restart (kind 6) is `u0_2.h` in UnbuiltLibraryKinds.kt. Nothing in the app builds
 * those kinds.
 */
package l1

import androidx.compose.runtime.Composer

class i1_2 {
    fun e(offset: Long) {}
}

class d2_2 {
    fun a(composer: Composer, changed: Int) {}
}
