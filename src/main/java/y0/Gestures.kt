/*
 * Joins foundation's gesture Orientation (y0.u0_2); the private state of the gesture nodes that
 * SwitchLambda kinds 21 to 24 copy stands in stubs/y0/GestureNodes.kt.
 */
package y0

import androidx.compose.foundation.gestures.Orientation

typealias u0_2 = Orientation
