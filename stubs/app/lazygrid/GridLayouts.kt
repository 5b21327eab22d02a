/* Stand-ins for the family album's grid (its columns and the compiled LazyVerticalGrid ScreenLambda 10 calls), which the tree holds no body for; nothing builds that kind. */
package app.lazygrid

import androidx.compose.runtime.Composer

@Suppress("UNUSED_PARAMETER", "FunctionName")
object GridLayouts {
    fun Vertical(
        columns: Any?, modifier: androidx.compose.ui.Modifier?, state: Any?, contentPadding: Any?, horizontalArrangement: Any?,
        verticalArrangement: Any?, flingBehavior: Any?, userScrollEnabled: Boolean, overscrollEffect: Any?, content: (Any?) -> Unit,
        composer: Composer, changed: Int, default: Int,
    ) {}
}
