/* The readable name one rewriter gave Compose's font weights (FontWeight.Companion). */
package font

object FontWeight {
    @JvmField
    val BOLD = androidx.compose.ui.text.font.FontWeight.Bold
}
