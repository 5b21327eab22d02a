/*
 * Stand-ins for the app pieces ComposeLambda kinds 9 and 10 name and the tree holds no body for: the
 * recents header's icon button (its action and glyph) and the waiting guests' list button (its action and
 * glyph). CoroutineHandler kinds 22 and 24, which build those kinds, are built by nothing.
 */
package screens

import androidx.compose.runtime.Composer

class ActionLambda(@Suppress("unused") private val kind: Int, @Suppress("unused") private val captured: Any?) : () -> Unit {
    override fun invoke() {}
}

class ListScreenAction(@Suppress("unused") private val model: Any?, @Suppress("unused") private val kind: Int) : () -> Unit {
    override fun invoke() {}
}

object HeaderContents {
    @JvmField
    val iconContent: (Composer, Int) -> Unit = { _, _ -> }
}

object ListContents {
    @JvmField
    val buttonContent: (Composer, Int) -> Unit = { _, _ -> }
}
