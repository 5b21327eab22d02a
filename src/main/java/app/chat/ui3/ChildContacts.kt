package app.chat.ui3

/** Contacts of one child, for display. */
data class ChildContactsUi(
    val child: String,
    val childName: String,
    val contacts: ArrayList<Any>
)
