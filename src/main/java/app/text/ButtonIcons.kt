/* The font weight the plans' renewal and purchase labels (ButtonLambdaFactory 1 and 13) are drawn in, under the name they read it by. */
package app.text

import androidx.compose.ui.text.font.FontWeight

object ButtonIcons {
    @JvmField
    val refresh: FontWeight = FontWeight.SemiBold
}
