/*
 * Stand-ins for foundation's internal selection handle semantics (SelectionHandleInfoKey `b0_2.c`,
 * SelectionHandleInfo `a0_2`, SelectionHandleAnchor `z_2`, the handle's OffsetProvider `k_2`), which
 * ViewConfigurer kind 1 and ab.c_2 kind 17 (copied from the library) write; the library's real internal state isn't
 * reachable, and nothing in the app builds that kind.
 */
package w1

import androidx.compose.ui.semantics.SemanticsPropertyKey

fun interface k_2 {
    fun a(): Long
}

enum class z_2 { Left, Middle, Right }

class a0_2(val handle: l1.m0_2, val position: Long, val anchor: z_2, val visible: Boolean)

object b0_2 {
    @JvmField
    val c = SemanticsPropertyKey<a0_2>("SelectionHandleInfo")
}

