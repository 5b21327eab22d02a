package app.chat.task

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * A message's bubble as its row draws it (ChatContentLambda2): [hold] is the row's modifier (its long
 * press and tap), [isFirstVisible] whether it is the chat's first message (no gap over it).
 */
interface LazyItemContent {
    @Composable
    fun invoke(hold: Modifier, isFirstVisible: Boolean, composer: Composer, changed: Int)
}
