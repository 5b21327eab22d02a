package app.theme

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/** The texts of the kids' intro pages and its buttons. */
class IntroTexts(
    val titles: List<String>,
    val texts: List<String>,
    val skip: String,
    val next: String,
    val start: String,
)

/** The texts of the mascot question. */
class MascotPickerTexts(
    val question: String,
    val text: String,
    val boy: String,
    val girl: String,
)

/** The text button of the kids' dialogs. */
@Composable
fun KidsTextButton(onClick: () -> Unit, modifier: Modifier = Modifier, content: @Composable RowScope.() -> Unit) {
    TextButton(onClick = onClick, modifier = modifier, content = content)
}
