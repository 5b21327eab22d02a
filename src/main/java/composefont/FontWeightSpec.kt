/* Compose's font weights under the name MemberRowLambda reads them by. */
package composefont

object FontWeightSpec {
    @JvmField
    val bold = androidx.compose.ui.text.font.FontWeight.Bold
}
