/* Compose's clipboard under the name ScreenLambda 24 and 26 read it by. */
package app.platform

typealias Clipboard = androidx.compose.ui.platform.ClipboardManager
