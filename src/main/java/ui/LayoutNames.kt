/* ui's layout names that ComposeLambda and CallViewCallback read: the modifier materializer, the alignments and the modifier. */
package ui

typealias AlignmentKey = n2.a_2

typealias Alignments = n2.c_2

typealias UiModifier = androidx.compose.ui.Modifier
