/* The keyboard options in their compiled form (l1's x0_2) under the name ScreenLambda's fields build them by. */
package app.field

import androidx.compose.foundation.text.KeyboardOptions

@Suppress("FunctionName")
fun KeyboardSettings(capitalization: Int, keyboardType: Int, imeAction: Int, mask: Int): KeyboardOptions = l1.x0_2(capitalization, keyboardType, imeAction, mask)
