/*
 * Stand-in for the Kotlin standard library's private EmptyMap, which ComposeLambda's copied layout kinds
 * (2, 14, the last) pass as the map of alignment lines their layouts report; nothing builds those kinds.
 */
package collections

import androidx.compose.ui.layout.AlignmentLine

object EmptyMap : Map<AlignmentLine, Int> by emptyMap() {
    val INSTANCE: EmptyMap get() = this
}
