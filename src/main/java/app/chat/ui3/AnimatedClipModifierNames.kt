package app.chat.ui3

import androidx.compose.runtime.Composer
import app.chat.task.ComposeRuntime

/** LaunchedEffect(key, block), for a block AnimatedClipModifier types as Java's Function2. */
fun ComposeRuntime.launchedEffect(composer: Composer, block: kotlin.jvm.functions.Function2<*, *, *>, key: Any?) =
    launchedEffect(composer, block as Function2<*, *, *>, key)
