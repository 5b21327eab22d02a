/* The border stroke that x.c_2.a makes from the packed colour and the width in dp. */
package x

import androidx.compose.foundation.BorderStroke
import androidx.compose.ui.unit.dp
import b2.colorOf

fun borderStroke(color: Long, width: Float): BorderStroke = BorderStroke(width.dp, colorOf(color))
