/*
 * Stand-ins for the private state of Compose's TextInputService (its platform service `a` and its
 * current session `b`) and for the session it starts, which PreviewBinder kind 2 (the text field's
 * input start, copied from the library) reads; nothing in the app builds that kind.
 */
package c4

import androidx.compose.ui.text.input.PlatformTextInputService
import androidx.compose.ui.text.input.TextFieldValue
import java.util.concurrent.atomic.AtomicReference

class z_2(@JvmField val a: PlatformTextInputService) {
    @JvmField
    val b = AtomicReference<e0_2?>(null)
}

class e0_2(private val service: z_2, private val platform: PlatformTextInputService) {
    /** Hands the edited value to the platform while this is the service's current session. */
    fun updateState(oldValue: TextFieldValue?, newValue: TextFieldValue) {
        if (service.b.get() === this) platform.updateState(oldValue, newValue)
    }
}
