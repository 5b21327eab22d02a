/*
 * Stand-in for the holder of the insets a node has not consumed (z1.e0_2, private in the served
 * library), which SwitchLambda kind 28 copies; nothing in the app builds that kind.
 */
package z1

import androidx.compose.foundation.layout.WindowInsets

class e0_2(@JvmField val a: Insets) {
    /** The insets held, set by `setValue`. */
    class Insets(initial: WindowInsets) {
        var insets: WindowInsets = initial
            private set

        fun setValue(value: WindowInsets) {
            insets = value
        }
    }
}
