package keys

import android.view.KeyEvent

/** Compose's key event (ui's KeyEvent, boxed), whose [event] is the platform's. */
typealias KeyEventHolder = androidx.compose.ui.input.key.KeyEvent

val KeyEventHolder.event: KeyEvent get() = nativeKeyEvent

object ByteArrays {
    /** Compose's KeyEvent.type as the int it compiles to: 2 a key down, 1 a key up, 0 any other. */
    fun keyType(event: KeyEvent): Int = when (event.action) {
        KeyEvent.ACTION_DOWN -> 2
        KeyEvent.ACTION_UP -> 1
        else -> 0
    }
}
