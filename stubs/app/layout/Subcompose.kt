/*
 * Stand-ins for Compose ui's subcomposition scope and a layout's measure policy over its subcomposed
 * children, which ScreenLambda kinds 1 and 3 (BoxWithConstraints and a lazy layout, copied from
 * foundation) call; nothing in the app builds those kinds.
 */
package app.layout

interface SubcomposeScope {
    fun subcompose(slotId: Any?, content: Any?): List<*>
}

interface LayoutPolicy {
    fun measure(scope: SubcomposeScope, measurables: List<*>, constraints: androidx.compose.ui.unit.Constraints): Any?
}
