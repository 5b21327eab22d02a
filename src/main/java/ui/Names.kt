/*
 * The names another rewriter gave, in package `ui`, the classes l1.u_2 (its merged screen bodies) reads and
 * the tree holds under other names, with the members u_2 reads through the names that stand.
 */
package ui

import app.chat.ui3.ChatScreens
import app.chat.ui3.avatar
import app.chat.ui3.ComponentsBridge
import app.chat.ui3.FamilyEmergency
import app.chat.ui3.FamilyEmergencyView
import app.chat.ui3.UiState
import androidx.compose.runtime.Composer

/** The engine. */
typealias AppController = app.chat.ui3.ChatSessionManager

/** The engine's published state: the family's, a kid's request's. */
typealias FamilyState = UiState

/** The string lookups. */
typealias Strings = app.chat.ui3.AppText

/** A guardian's kid, with its contacts (the engine's list of its kids). */
typealias ChildProfile = app.chat.ui3.ChildContactsUi

/** A family member's call for help. */
typealias Emergency = FamilyEmergencyView

/** What a participant's tile shows under its name: the conference's state carries nothing more. */
internal val app.call.RemoteVideo.subtitle: String get() = ""

/** A participant's video is drawn as it comes (only this phone's camera is mirrored). */
internal val app.call.RemoteVideo.mirrored: Boolean get() = false

/** The mesh conference's controller, whose sync publishes its state. */
typealias CallClient = app.chat.ui3.ChatClient

/** A conference's other party as its state lists it (its name, its call's phase, its video). */
internal typealias CallParticipant = app.call.RemoteVideo

/** Whose account this is: a kid's, a guardian's, neither. */
typealias AccountRole = chat.UserRole

/** The glyphs, and the compiled glyph composable. */
typealias IconKind = app.chat.ui3.CanvasState
typealias AppIcons = ComponentsBridge

/** Plan names, dates and prices as the plan screens show them. */
typealias Formats = app.chat.ui3.PlanFormat

/** The compiled node and key-hash helpers. */
typealias ComposeNodes = app.chat.task.ComposeRuntime

/** The action that raises a dialog's flag. */
typealias StateAction = actions.StateAction

/** The screens' compiled composables (an avatar, ...). */
typealias AppComposables = ChatScreens

/** A kid's request as this phone sent it: the engine's state holds whether the server took it. */
val UiState.requestState: UiState get() = this

/** The server took this phone's request that its guardians let it be wiped. */
val UiState.sent: Boolean get() = wipeRequested

/** Where the call for help was made from. */
val FamilyEmergencyView.details: FamilyEmergency get() = emergency

val FamilyEmergency.latitude: Int? get() = latMicro

val FamilyEmergency.longitude: Int? get() = lonMicro

/** The glyph [kind] in [color] (packed), [size] dp, in its compiled form. */
@Suppress("FunctionName")
fun ComponentsBridge.AppIcon(
    kind: app.chat.ui3.CanvasState, color: Long, size: Float, strokeWidth: Float, modifier: androidx.compose.ui.Modifier?,
    brush: androidx.compose.ui.graphics.Brush?, composer: Composer, changed: Int, default: Int,
) = show(kind, color, size, strokeWidth, modifier, brush, composer, changed, default)

/** An avatar of [size] dp with [name]'s initial, in its compiled form. */
@Suppress("FunctionName")
fun ChatScreens.Avatar(name: String, size: Float, flag: Boolean, photo: Any?, extra: Int, composer: Composer, changed: Int, default: Int) =
    avatar(name, size, flag, photo, extra, composer, changed, default)

/** ui's Modifier, under the name a readable rewrite (app.bridge.ComposeLambda) takes it by. */
typealias Modifier = androidx.compose.ui.Modifier

/** The alignment the navigation item's box (app.bridge.ComposeLambda's last kind) lays its content out by. */
object Alignment {
    @JvmField
    val boxAlignment: androidx.compose.ui.Alignment = androidx.compose.ui.Alignment.Center
}
