package app.chat.ui3

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.dp
import com.lanledor.chat.kids.R

/*
 * The pieces of a chat's panel (GroupContentSlot: its avatar, title, cards and rows), which the tree
 * held under no name, written from GroupContentSlot's calls; the member list's card is GlassCardLambda 0.
 */

/** The panel's opening as CallScreenComposable 0 builds it: [groupContentSlot] with the accent's packed colour. */
class GroupContentSlot(
    private val accent: Long,
    private val level: AnimationLevel,
    private val chat: ChatViewState,
    private val onSendMessage: Function0<*>,
    private val onCreatePoll: Function0<*>,
    private val onBack: Function0<*>,
    private val onCall: Function1<*, *>,
) : (Composer, Int) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: Composer, changed: Int) = b2.runComposable(composer) {
        groupContentSlot(
            Color(accent.toULong()), level, chat, { onSendMessage() }, { onCreatePoll() }, { onBack() },
            { video -> (onCall as (Boolean) -> Any?)(video) },
        )()
    }
}

/** A quantity string of the app's texts. */
@Composable
internal fun quantityString(id: Int, count: Int, vararg args: Any): String = pluralStringResource(id, count, *args)

/** [content] behind a soft round halo in [accent] of [size] dp (the full animation level makes it stronger). */
@Composable
internal fun AccentHalo(level: AnimationLevel, accent: Color, size: Int, content: @Composable () -> Unit) {
    val alpha = if (level == AnimationLevel.FULL) 0.22f else 0.12f
    Box(
        Modifier.size((size / 2).dp).background(androidx.compose.ui.graphics.Brush.radialGradient(listOf(accent.copy(alpha = alpha), Color.Transparent)), CircleShape),
        contentAlignment = Alignment.Center,
    ) { content() }
}

/** The chat's avatar: its title's initial (the tree keeps no chat photos). */
@Composable
internal fun ChatAvatar(chat: ChatViewState) {
    Avatar(chat.title, 96, null)
}

/** A card of the panel, holding its rows. */
@Composable
internal fun InfoCard(modifier: Modifier = Modifier, content: @Composable ColumnScope.() -> Unit) {
    Card(modifier.fillMaxWidth(), shape = RoundedCornerShape(18.dp)) {
        Column(Modifier.fillMaxWidth().padding(16.dp), content = content)
    }
}

/** The chat's calls under the name GroupContentSlot calls them by: the first commit's CallOptionsContent. */
@Composable
internal fun ColumnScope.ChatSettingsRows(chat: ChatViewState, onCall: (Boolean) -> Unit, accent: Color) = CallOptionsContent(chat, onCall, accent)

/** The row that goes back to the chat to write in it. */
@Composable
internal fun SendMessageRow(accent: Color) {
    Row(verticalAlignment = Alignment.CenterVertically) {
        DrawGlyph(CanvasState.SEND, accent, 22.dp)
        Text(AppText.getString(R.string.ms_enviar_mensaje), Modifier.padding(start = 12.dp), style = MaterialTheme.typography.bodyLarge)
    }
}

/** The row of a new poll. */
@Composable
internal fun CreatePollRow() {
    Row(verticalAlignment = Alignment.CenterVertically) {
        DrawGlyph(CanvasState.HAND, MaterialTheme.colorScheme.onSurfaceVariant, 22.dp)
        Text(AppText.getString(R.string.ms_crear_encuesta), Modifier.padding(start = 12.dp), style = MaterialTheme.typography.bodyLarge)
    }
}

/** The group's members under their title: the first commit's card content, GlassCardLambda 0. */
@Composable
internal fun ColumnScope.MemberList(accent: Color, chat: ChatViewState) {
    GlassCardLambda(accent.value.toLong(), chat).invoke(this, currentComposer, 0)
}

/** A chip of a row of chips: [text], marked in the accent when [selected] or when it is the add chip. */
@Composable
@Suppress("UNUSED_PARAMETER")
internal fun AnimatedChip(
    text: String, selected: Boolean, animationLevel: AnimationLevel, accentColor: Color, delayMillis: Int,
    modifier: Modifier = Modifier, isAddButton: Boolean, onClick: () -> Unit,
) {
    val shape = RoundedCornerShape(16.dp)
    Box(
        modifier.background(if (selected || isAddButton) accentColor.copy(alpha = 0.2f) else MaterialTheme.colorScheme.surfaceVariant, shape)
            .clickable(role = Role.Button, onClick = onClick).padding(horizontal = 12.dp, vertical = 6.dp),
    ) { Text(text, style = MaterialTheme.typography.labelLarge) }
}
