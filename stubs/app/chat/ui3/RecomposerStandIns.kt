/*
 * Stand-ins for what RecomposerEvent names and the tree holds no body for: the grid cell ListItemBinder
 * (RecomposerEvent 22, which nothing builds) and the custom accessibility action over an expanded state
 * (RecomposerEvent 24).
 */
package app.chat.ui3

import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState

@Suppress("unused")
class ListItemBinder(private val holder: CollectionsHolder, private val engine: ChatSessionManager) : Function4<Any?, Int, Composer, Int, Unit> {
    override fun invoke(scope: Any?, index: Int, composer: Composer, changed: Int) {}
}

/** The custom accessibility action over an expanded state (RecomposerEvent 24, which nothing builds): it flips the state. */
class SemanticsLambdaFunction(private val expanded: MutableState<Any?>, private val kind: Int) : () -> Boolean {
    override fun invoke(): Boolean {
        expanded.value = expanded.value != true
        return true
    }
}
