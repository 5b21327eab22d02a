/*
 * Joins the shrunk name of the composable lambda type (ComposableLambdaImpl, whose interface R8
 * merged into it) to the served runtime's ComposableLambda; Java callers name ComposableLambda.
 */
package j2

import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance

typealias f_2 = ComposableLambda

/** The constructor of ComposableLambdaImpl(key, block, tracked). */
fun f_2(key: Int, block: Any, tracked: Boolean): ComposableLambda = composableLambdaInstance(key, tracked, block)
