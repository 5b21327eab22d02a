/*
 * The organization's records under the names MemberRowLambda gives them in this package: an organization
 * (GroupInfo), one of its members (GroupMember: an admin or not, its department the second line it edits)
 * and a message of the history (ChatMessage).
 */
package app.chat.model

typealias GroupInfo = app.call.Org

typealias GroupMember = app.call.Member

typealias ChatMessage = app.call.HistoryEntry
