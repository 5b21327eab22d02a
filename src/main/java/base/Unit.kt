/* Kotlin's Unit instance (u9.q_2) under the name ComposeLambda reads it by. */
package base

typealias Unit = u9.q_2
