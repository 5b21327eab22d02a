/*
 * What the call screen (CallScreenContent) names in `components`, written from its callers: the avatar's
 * frame while a call is under way; and a list entry of its kind 2, which nothing builds.
 */
package components

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composer
import b2.runComposable

object Avatars {
    /** [content] (the avatar), as the call screen frames it ([active]: the call is connected). */
    @Suppress("UNUSED_PARAMETER", "UNCHECKED_CAST")
    fun pulsing(active: Boolean, size: Float, flag: Boolean, content: Any, composer: Composer, changed: Int) =
        runComposable(composer) { Box { (content as (Composer, Int) -> Unit)(androidx.compose.runtime.currentComposer, 1) } }
}

/** An entry of CallScreenContent's list panel (kind 2); nothing builds one. */
class ListEntry
