/*
 * Stand-ins for the rulers and placement ButtonLambdaFactory's layout lambda 27 hands MeasureScope.layout, which the
 * tree holds under no name; nothing builds that kind: they set no ruler and place nothing.
 */
package app.geometry

import androidx.compose.ui.layout.RulerScope

@Suppress("unused")
class RulerBlock(private val kind: Int) : (RulerScope) -> Unit {
    override fun invoke(scope: RulerScope) {
    }
}
