/*
 * Holds title, text and key, and data class equality compares all three.
 */
package app.chat.ui3

data class BackgroundAlert(val title: String, val text: String, val key: String)
