package app.call

internal data class GroupMember(val leaf: UInt, val account: String, val device: String)
