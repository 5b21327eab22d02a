package app.chat.widgets

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

/** A bare icon button (the chat's panel's back arrow): [content] centred in [modifier], padded by [contentPadding], clicked through [onClick]. */
@Composable
fun PlainIconButton(onClick: () -> Unit, modifier: Modifier = Modifier, contentPadding: PaddingValues, content: @Composable () -> Unit) {
    Box(modifier.clickable(onClick = onClick).padding(contentPadding), contentAlignment = Alignment.Center) { content() }
}
