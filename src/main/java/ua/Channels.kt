/* Joins the shrunk names of kotlinx.coroutines.channels: a channel (`g_2`) and its trySend (`t`). */
package ua

import kotlinx.coroutines.channels.SendChannel

typealias g_2 = SendChannel<Any?>

fun SendChannel<Any?>.t(element: Any?): Any = trySend(element)
