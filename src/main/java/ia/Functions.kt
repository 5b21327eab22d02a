/*
 * Joins the shrunk names of Kotlin's function interfaces (kotlin.jvm.functions) that the decompiled
 * classes implement and cast to; Java callers name kotlin.jvm.functions.FunctionN.
 */
package ia

typealias b_2<P1, R> = Function1<P1, R>
typealias d_2<P1, P2, R> = Function2<P1, P2, R>
typealias e_2<P1, P2, P3, R> = Function3<P1, P2, P3, R>
typealias f_2<P1, P2, P3, P4, R> = Function4<P1, P2, P3, P4, R>

// The same under the names a readable rewriter gave them and used raw.
typealias OneArgFunction = Function1<Any?, Any?>
typealias TwoArgFunction = Function2<Any?, Any?, Any?>
typealias ThreeArgFunction = Function3<Any?, Any?, Any?, Any?>
