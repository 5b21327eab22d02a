package app.theme

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import app.chat.ui3.localizedStrings

/** Sets the mascot's localized content description. */
internal fun MascotSemanticsAction(
    mascot: MascotCharacter,
): SemanticsPropertyReceiver.() -> Unit = {
    val key = if (mascot == MascotCharacter.LOLA) "mascot_description_lola" else "mascot_description"
    contentDescription = localizedStrings.format(key)
}
