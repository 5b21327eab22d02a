/*
 * The runtime's int states and ChatTask under the names CoroutineHandler gives them in this package: the
 * receipt it hands on (kind 26) is ChatTask 9's.
 */
package app.chat.task

typealias IntState = androidx.compose.runtime.IntState

typealias IntStateHolder = androidx.compose.runtime.MutableIntState

typealias RefreshTask = ChatTask
