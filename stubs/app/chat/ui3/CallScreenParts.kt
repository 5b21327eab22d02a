/*
 * The pieces the 1:1 call screen (CallScreenContent 0) and the incoming-call panel (CallButtonsContent)
 * name and the tree holds no body for, written from their callers: the status lines' semantics, the
 * duration's clock, the details toggle, the minimise icon, the avatar, and the panel's restart (the
 * video panel is the first commit's VideoView, app/call/VideoPanels.kt). CallScreenContent's kinds 1 and 2 (a list panel and
 * its row) name ListPanel, EntryRow and ListEntry: nothing builds those kinds, so they draw nothing.
 */
package app.chat.ui3

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.LiveRegionMode
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.liveRegion
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.call.CallPhase
import app.call.CallState2
import b2.runComposable
import com.lanledor.chat.kids.R

/** The call screen's headline, as CallScreenContent 0 asks for it by its text's id. */
object CallLabels {
    fun title(id: Int): String = AppText.getString(id)
}

/** An ended call's reason as the screen says it: the first commit's ReasonLocalizer turns the engine's words into the app's text. */
object CallReasons {
    fun localizeReason(reason: String?): String? = ReasonLocalizer.localize(reason)
}

/** The semantics of the screen's status lines (3: the minimise button's name; 0, 4, 5: a polite live region). */
class StatusSemantics(private val kind: Int) : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(receiver: SemanticsPropertyReceiver) {
        if (kind == 3) receiver.contentDescription = AppText.getString(R.string.ms_minimizar_llamada)
        else receiver.liveRegion = LiveRegionMode.Polite
    }
}

typealias SemanticsBlock = StatusSemantics

/** Flips the details' flag (the video call's badge). */
class StateToggle(private val state: MutableState<*>, @Suppress("unused") private val kind: Int) : () -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        (state as MutableState<Any?>).value = !(state.value as Boolean)
    }
}

/**
 * The minimise button's icon, white over the video, else in the content's colour, with its word under it
 * (the glyph is a placeholder), small enough for the round button.
 */
class IconSlot(@Suppress("unused") private val kind: Int, private val overVideo: Boolean) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) = runComposable(composer) {
        val ink = if (overVideo) androidx.compose.ui.graphics.Color.White else MaterialTheme.colorScheme.onSurface
        Column(horizontalAlignment = Alignment.CenterHorizontally) {
            DrawGlyph(CanvasState.CHEVRON_DOWN, ink, 16.dp)
            Text(AppText.getString(R.string.ms_minimizar_llamada), color = ink, fontSize = 7.sp, lineHeight = 8.sp, textAlign = TextAlign.Center)
        }
    }
}

/** The other person's avatar in the call screen: the first commit's CallPeerAvatar. */
class AvatarContent(private val state: CallState2, @Suppress("unused") private val kind: Int) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) = runComposable(composer) { CallPeerAvatar(state) }
}

/** An avatar of [size] dp: [name]'s initial in a circle ([photoUrl] is none: the tree keeps no photos for calls). */
@Composable
fun Avatar(name: String, size: Int, @Suppress("UNUSED_PARAMETER") photoUrl: String?) {
    Box(Modifier.size(size.dp).background(MaterialTheme.colorScheme.primaryContainer, CircleShape), contentAlignment = Alignment.Center) {
        Text(name.trim().take(1).uppercase(), color = MaterialTheme.colorScheme.onPrimaryContainer, style = MaterialTheme.typography.headlineMedium)
    }
}

/** The incoming-call panel, restarted by CallButtonsContent 1 with its body CallButtonsContent 0. */
fun ChatScreens.incomingCallPanel(visible: Boolean, answering: Boolean, onHangUp: Function0<*>, onAccept: Function0<*>, composer: Composer, changed: Int) {
    CallButtonsContent(onHangUp, onAccept, visible, answering).invoke(composer, changed)
}

/** An avatar of [size] dp with [name]'s initial (the incoming panel's "?"). */
@Suppress("UNUSED_PARAMETER")
fun ChatScreens.avatar(name: String, size: Float, flag: Boolean, photo: Any?, extra: Int, composer: Composer, changed: Int, default: Int) =
    runComposable(composer) { Avatar(name, size.toInt(), null) }

/** CallScreenContent's list panel (its kind 1), which nothing builds: it draws nothing. */
object ListPanel {
    @Suppress("UNUSED_PARAMETER")
    fun show(title: String, items: java.util.ArrayList<*>, first: Boolean, second: Boolean, action: Function0<*>, secondAction: Function0<*>, composer: Composer, changed: Int) {
    }
}
