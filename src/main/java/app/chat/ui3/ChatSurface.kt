package app.chat.ui3

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composer
import b2.runComposable

/** Contents the list rows hand to their buttons. */
object ChatSurface {
    /** A reminder row's action: the delete icon. */
    @JvmField
    val DEFAULT: (Composer, Int) -> Unit = { composer, _ -> runComposable(composer) { Icon(Icons.Filled.Delete, null) } }
}
