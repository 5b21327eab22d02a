/*
 * Joins the saveable remember the decompiled screens call (Saveables.rememberSaveable, runtime-saveable's
 * rememberSaveable in its compiled form: the inputs, the initial value's factory, the composer).
 */
package app.state

import androidx.compose.runtime.Composer
import androidx.compose.runtime.saveable.rememberSaveable
import b2.composeValue

object Saveables {
    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun rememberSaveable(inputs: Array<Any>, init: () -> Any?, composer: Composer, changed: Int): Any =
        composeValue(composer) { rememberSaveable(*inputs) { init()!! } }
}
