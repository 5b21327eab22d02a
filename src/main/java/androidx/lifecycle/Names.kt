/*
 * Joins the shrunk names of androidx.lifecycle: Lifecycle.State (`p_2`), by which the call's camera start sets its
 * lifecycle resumed; a lifecycle owner (`x_2`), its lifecycle (`g`) and a lifecycle's addObserver (`a`).
 */
package androidx.lifecycle

typealias p_2 = Lifecycle.State

typealias x_2 = LifecycleOwner

fun LifecycleOwner.g(): Lifecycle = lifecycle

fun Lifecycle.a(observer: LifecycleObserver) = addObserver(observer)
