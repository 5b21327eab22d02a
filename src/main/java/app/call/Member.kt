/*
 * Plain value record of a member, with an admin flag and a department.
 */
package app.call

data class Member(val account: String, val handle: String, val admin: Boolean, val department: String)
