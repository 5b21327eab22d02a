/*
 * What CoroutineHandler reads in its own package under names the tree gives otherwise: a state's value
 * as the calls read and write it, the verify code's pattern and its match, an int state's setter, the
 * lazy list's item and items taking the composable lambdas the kinds build, the emoji file's preferences
 * and the meeting room's parts (its host, its waiting guests, its people inside).
 */
package app.ui3

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import app.chat.ui3.EmojiPrefs
import app.chat.ui3.VerifyLinks
import app.chat.ui3.View
import b2.composableOf

fun MutableState<Any?>.setValue(value: Any?) {
    this.value = value
}

fun MutableState<Any?>.getValue(): Any? = value

/** The verify code's pattern (30 digits). */
val VerifyLinks.pattern: Regex get() = codePattern

/** Whether [input] is all of the pattern (Regex.matches, qa's `d`); no input is not. */
fun Regex.d(input: CharSequence?): Boolean = input != null && matches(input)

fun MutableIntState.setIntValue(value: Int) {
    intValue = value
}

/** LazyListScope.item with the composable lambda the kinds build (LambdaWrapper). */
fun LazyListScope.item(key: Any? = null, contentType: Any? = null, content: androidx.compose.runtime.internal.ComposableLambda) =
    item(key, contentType, composableOf(content))

/** LazyListScope.items with the key and content type functions and the composable lambda the kinds build. */
@Suppress("UNCHECKED_CAST")
fun LazyListScope.items(count: Int, key: Function1<*, *>?, contentType: Function1<*, *>, itemContent: androidx.compose.runtime.internal.ComposableLambda) =
    items(count, key as ((Int) -> Any)?, contentType as (Int) -> Any?, composableOf(itemContent))

val EmojiPrefs.preferences get() = prefs

/** Whether this phone hosts the meeting (its waiting guests are its to let in). */
val View.active: Boolean get() = host

/** The guests waiting to come in. */
val View.requests: ArrayList<Any> get() = waiting

/** The people in the meeting. */
val View.entries: ArrayList<Any> get() = tiles

/** The haptic feedback of [type] (HapticFeedbackType's value). */
fun androidx.compose.ui.hapticfeedback.HapticFeedback.perform(type: Int) =
    performHapticFeedback(androidx.compose.ui.hapticfeedback.HapticFeedbackType(type))

/** Whether the capturer goes on capturing (its running flag, as CallSession2 sets it before the start). */
internal var app.call.FrameCapturer.continuous: Boolean
    get() = running
    set(value) {
        running = value
    }

/** Whether the capturer waits for its first frame still (its opened flag, false before the start). */
internal var app.call.FrameCapturer.paused: Boolean
    get() = opened
    set(value) {
        opened = value
    }

/** The GL-free capturer with its first frame's and its error's callbacks as the merged lambdas CoroutineHandler 9 builds. */
@Suppress("UNCHECKED_CAST")
internal fun FrameCapturer(context: android.content.Context, observer: org.webrtc.CapturerObserver, onFirstFrame: Function1<*, *>, onError: Function1<*, *>) =
    app.call.FrameCapturer(context, observer, onFirstFrame as (Any?) -> Unit, onError as (Any?) -> Unit)

/** The MIME type of a file name's extension (MimeTypeMap's); null when it is unknown. */
fun app.chat.ui3.FileTypes.mimeType(extension: String): String? =
    android.webkit.MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension)

/** A file name's extension, in lower case ("" without one). */
fun app.chat.ui3.FileTypes.extension(name: String): String = name.substringAfterLast('.', "").lowercase(java.util.Locale.ROOT)

/** Whether [bytes] are a program (a Windows or Linux executable, Android's dex): such content is not handed on. */
fun app.chat.ui3.FileTypes.isBlocked(bytes: ByteArray): Boolean = with(app.chat.ui3.FileUtils) {
    matchesBytes(bytes, 0, 0x4D, 0x5A) || matchesBytes(bytes, 0, 0x7F, 0x45, 0x4C, 0x46) || matchesBytes(bytes, 0, 0x64, 0x65, 0x78, 0x0A)
}

/** The name a file is handed on under (FileUtils.sanitizeFileName); null for a program's. */
fun app.chat.ui3.FileUtils.checkShareable(name: String, mimeType: String): String? = sanitizeFileName(name, mimeType)

/** The type a file is handed on as (FileUtils.normalizeMimeType). */
fun app.chat.ui3.FileUtils.shareType(mimeType: String): String = normalizeMimeType(mimeType)
