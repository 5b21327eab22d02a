/* ui's Modifier, under the name AnimatedClipModifier imports it by. */
package app.ui.dynamic

typealias Modifier = androidx.compose.ui.Modifier
