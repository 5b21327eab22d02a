/*
 * Data holder pairing an unsigned leaf with account and device strings.
 */
package app.call

data class GroupMember(val leaf: UInt, val account: String, val device: String)
