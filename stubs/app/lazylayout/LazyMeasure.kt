/* Stand-ins for foundation's lazy layout item content factory, measure policy and measure scope, which ScreenLambda kind 3 (copied from the library) calls; nothing in the app builds that kind. */
package app.lazylayout

import androidx.compose.ui.unit.Constraints
import app.layout.SubcomposeScope

class ItemContentFactory

class LazyMeasureScope(@JvmField val factory: ItemContentFactory, @JvmField val scope: SubcomposeScope)

interface LazyMeasurePolicy {
    fun measure(scope: LazyMeasureScope, constraints: Constraints): Any?
}
