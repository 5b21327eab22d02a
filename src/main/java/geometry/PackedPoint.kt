/* Compose's Offset under the name CallViewCallback 0 gives a packed point. */
package geometry

typealias PackedPoint = androidx.compose.ui.geometry.Offset
