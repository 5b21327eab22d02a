/*
 * Stand-in for Kotlin's internal SuspendLambda (`j_2`), the type ActionLambda kind 17 (the text
 * toolbar's launch of a cut, copy or paste, copied from foundation) takes its action as: a suspend
 * function object; nothing in the app builds that kind.
 */
package aa

typealias j_2 = Function1<Any?, Any?>
