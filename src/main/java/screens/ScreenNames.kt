/*
 * The names ComposeLambda gives, in this package, classes the tree holds under others: the typing bubble's
 * semantics (ResourceDecodeFunction 28), whom a QR scan is of (the safety number's contact), the engine that
 * heads the recents and the meeting whose waiting guests a list shows; and the string lookup (AppText).
 */
package screens

import android.content.Context
import androidx.annotation.StringRes
import app.chat.ui3.AppText

typealias SemanticsBlock = app.chat.ui3.ResourceDecodeFunction

typealias QrScanPrompt = app.chat.ui3.SafetyContact

typealias RecentsHeader = app.chat.ui3.ChatSessionManager

typealias ListScreenModel = app.chat.ui3.CallController2

/** AppText, whose context the calls read as set (AppActivity sets it at its start). */
object AppContext {
    @JvmStatic
    val context: Context get() = checkNotNull(AppText.context)

    @JvmStatic
    fun getString(@StringRes id: Int, vararg args: Any?): String = AppText.getString(id, *args)
}
