/*
 * Stand-ins for what ScreenContentLambda's other variants call and the tree holds no body for:
 * the composables of variants 3, 5-7, 9-12 and 14-19 (members,
 * chat panel and footer, recording, family, contact requests, the children's plan, the
 * share card, the engine's input form, the organization) and the pieces of the findability list
 * (variant 13: its padlock icon and texts; its rows' actions are VisibilityChoiceAction). The
 * forced-update gate (variant 4) and the findability list are built, variants 0 and 1 are
 * FamilyScreens' (FamilyState.kt) and 2 is the scan screen (QrScanScreen.kt); these draw nothing.
 */
package app.chat.ui3

import androidx.compose.runtime.Composer

@Suppress("unused", "UNUSED_PARAMETER") fun showMembers(s: UiState, e: ChatSessionManager, c: Composer, f: Int) {}
@Suppress("unused", "UNUSED_PARAMETER") fun ChatContentPanel(s: UiState, e: ChatSessionManager, c: Composer, f: Int) {}
@Suppress("unused", "UNUSED_PARAMETER") fun chatFooter(s: UiState, e: ChatSessionManager, c: Composer, f: Int) {}
@Suppress("unused", "UNUSED_PARAMETER") fun RecordingPanel(s: UiState, e: ChatSessionManager, c: Composer, f: Int) {}
@Suppress("unused", "UNUSED_PARAMETER") fun drawFamilyContent(s: UiState, e: ChatSessionManager, c: Composer, f: Int) {}
@Suppress("unused", "UNUSED_PARAMETER") fun ContactRequests(s: UiState, e: ChatSessionManager, c: Composer, f: Int) {}
@Suppress("unused", "UNUSED_PARAMETER") fun showChildrenPlan(s: UiState, e: ChatSessionManager, c: Composer, f: Int) {}
@Suppress("unused", "UNUSED_PARAMETER") fun ShareCodeCard(s: UiState, e: ChatSessionManager, c: Composer, f: Int) {}
@Suppress("unused", "UNUSED_PARAMETER") fun EngineInputForm(s: UiState, e: ChatSessionManager, c: Composer, f: Int) {}
@Suppress("unused", "UNUSED_PARAMETER") fun OrganizationPanel(s: UiState, e: ChatSessionManager, c: Composer, f: Int) {}

enum class IconType { PADLOCK }

@Suppress("unused", "UNUSED_PARAMETER")
object UiToolkit {
    @JvmStatic
    fun drawIcon(type: IconType, size: Float, composer: Composer, changed: Int) {}

    @JvmField
    val translator = Translator()

    class Translator {
        fun translate(key: String, args: Array<Any?>): String = ""
    }
}

/** A findability row's click and its radio button: VisibilityChoiceAction, which sets it on the server. */
typealias FindableAction = VisibilityChoiceAction

val Findable.key: String get() = value

fun Findable.label(): String = ""
