/* Joins k2's shrunk names the merged class a_2 uses: the saveable registry (`i_2`), and a four-argument function called as `c`. */
package k2

import androidx.compose.runtime.saveable.SaveableStateRegistry

typealias i_2 = SaveableStateRegistry

fun <P1, P2, P3, P4, R> Function4<P1, P2, P3, P4, R>.c(p1: P1, p2: P2, p3: P3, p4: P4): R = invoke(p1, p2, p3, p4)
