package app.chat.ui3

/**
 * Who writes in an organization's channel (OrgChannel.mode): every member, or only its writers (the
 * admins, when the new channel form's "Solo admins escriben" is ticked); the others read it.
 */
enum class Constants { EVERYONE, WRITERS }
