/*
 * Holds a name and text as a PayloadAction with data-class equality.
 */
package app.chat.ui3

data class Message(val name: String, val text: String) : PayloadAction()
