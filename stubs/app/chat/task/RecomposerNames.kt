/*
 * The runtime's Recomposer stand-in (stubs/b2/Recomposer.kt) and its state under the names the
 * app.chat.task rewrites read them by (ab.c_2 2, androidx.lifecycle.y0_2 1, RecomposerEvent 1).
 */
package app.chat.task

typealias p2_2 = b2.p2_2
typealias Recomposer = b2.p2_2
typealias l2_2 = androidx.compose.runtime.Recomposer.State
typealias RecomposerState = androidx.compose.runtime.Recomposer.State
