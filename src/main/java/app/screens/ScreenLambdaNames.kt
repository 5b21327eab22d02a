/*
 * Names ScreenLambda's kinds call in package app.screens that the tree holds under others: the string
 * lookups, the text fields' setters (StateSetterLambda: 1 a PIN's digits, 3 a handle), a meeting's state
 * and the sharer of its screen, the glyphs, and a link's and the clipboard's small actions, written from
 * their calls (kinds 22, 24, 26).
 */
package app.screens

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.compose.runtime.MutableState
import androidx.compose.ui.platform.ClipboardManager
import androidx.compose.ui.text.AnnotatedString

typealias AppStrings = app.chat.ui3.AppText
typealias StateSetter = app.chat.ui3.StateSetterLambda
typealias MeetingState = app.chat.ui3.MeetingUi
typealias MessageReactionItem = app.chat.ui3.Tile
typealias GlyphIcons = app.chat.ui3.ComponentsBridge
typealias IconKind = app.chat.ui3.CanvasState

/** Opens [link] in the app that takes it. */
class LaunchAction(private val link: String, private val context: Context) : () -> Unit {
    override fun invoke() {
        context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(link)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }
}

/** 0: copies the text [value] to the clipboard; 1: pastes the clipboard's text into the field's state [value]. */
class ClipboardAction(private val kind: Int, private val clipboard: ClipboardManager, private val value: Any?) : () -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        if (kind == 0) {
            clipboard.setText(AnnotatedString(value as String))
        } else {
            clipboard.getText()?.let { (value as MutableState<Any?>).value = it.text }
        }
    }
}

/** The merged runtime statics (the node updater and the key-hash outline). */
typealias ComposeUtils = app.chat.task.ComposeRuntime
