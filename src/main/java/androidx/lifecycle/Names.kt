/* Joins the shrunk name of androidx.lifecycle's Lifecycle.State (`p_2`), by which the call's camera start sets its lifecycle resumed. */
package androidx.lifecycle

typealias p_2 = Lifecycle.State
