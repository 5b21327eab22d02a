/* Joins ui-geometry's Size (a packed long) under the name androidx.lifecycle.y0_2 kind 3 reads it by. */
package geometry

typealias SizeUtils = androidx.compose.ui.geometry.Size
