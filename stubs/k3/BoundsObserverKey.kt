/*
 * Stand-in for the traverse key of foundation's focused bounds observer (`w0_2.a`), by which
 * ActionLambda kind 16 (copied from FocusableNode) finds the nearest observer above a node; nothing
 * in the app builds that kind.
 */
package k3

object w0_2 {
    @JvmField
    val a: Any = "androidx.compose.foundation.FocusedBoundsObserverNode"
}
