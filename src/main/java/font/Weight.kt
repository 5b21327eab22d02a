/* Compose's font weights under the name CallViewCallback 6 reads its label's by. */
package font

object Weight {
    @JvmField
    val strong = androidx.compose.ui.text.font.FontWeight.Bold
}
