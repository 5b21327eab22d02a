/*
 * Composable content lambda that ignores its own composer flags and index, and forwards present,
 * invoke and startReplaceableGroup to ComposeBox.render with flags from
 * ComposeRuntime.updateChangedFlags(1).
 */
package app.dispatch2

import b2.*
import app.chat.task.ComposeRuntime
import app.chat.task.Composer
import effects.ComposeBox
import kotlin.jvm.internal.Lambda

class ContentLambda(
    val present: Boolean,
    val invoke: () -> Unit,
    unused: Int,
    val startReplaceableGroup: Int
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {

    override operator fun invoke(composer: Composer, index: Int) {
        val expected = ComposeRuntime.updateChangedFlags(1)
        ComposeBox.render(present, invoke, composer, expected, startReplaceableGroup)
    }
}
