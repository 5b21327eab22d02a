/* Stand-in for the alignment line ComposeLambda kind 14 (a copied scroll layout) reports; nothing builds that kind. */
package material

import androidx.compose.ui.layout.HorizontalAlignmentLine

object ScrollbarLines {
    @JvmField
    val offsetLine = HorizontalAlignmentLine(::minOf)
}
