/*
 * The composition locals MeetingContentLambda 0 provides around its body (which nothing builds): the animations'
 * level (LocalChatAnimations) and the overlay's open flag, which nothing reads.
 */
package dh

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.ProvidedValue
import androidx.compose.runtime.staticCompositionLocalOf
import app.chat.ui3.AnimationLevel
import app.chat.ui3.LocalChatAnimations

object b {
    fun a(level: AnimationLevel): ProvidedValue<*> = LocalChatAnimations provides level
}

object a_3 {
    private val open = staticCompositionLocalOf<MutableState<Boolean>?> { null }

    fun a(value: MutableState<Boolean>): ProvidedValue<*> = open provides value
}
