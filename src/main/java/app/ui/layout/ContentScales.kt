/* Compose's ContentScale under the name ListItemRenderer reads it by. */
package app.ui.layout

typealias ContentScales = androidx.compose.ui.layout.ContentScale.Companion
