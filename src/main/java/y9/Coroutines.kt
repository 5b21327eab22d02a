/* Joins Kotlin's CoroutineContext.Element under the name b2.x_2 kind 26 (copied from kotlinx.coroutines' flow) folds it by. */
package y9

typealias f_2 = kotlin.coroutines.CoroutineContext.Element
