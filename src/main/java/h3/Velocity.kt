/* Joins h3.d_2, ui's pointer VelocityTracker. */
package h3

import androidx.compose.ui.input.pointer.util.VelocityTracker

typealias d_2 = VelocityTracker
