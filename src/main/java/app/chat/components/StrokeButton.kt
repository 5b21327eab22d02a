package app.chat.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.OutlinedButton
import androidx.compose.runtime.Composable

/** An outlined button (the safety number's scan). */
@Composable
fun StrokeButton(onClick: () -> Unit, content: @Composable RowScope.() -> Unit) = OutlinedButton(onClick, content = content)
