/*
 * Records one supervised child conversation with an optional label and last timestamp.
 */
package app.chat.ui3

data class SupervisedConversation(
    val child: String,
    val conversation: String,
    val label: String?,
    val lastMillis: Long
)
