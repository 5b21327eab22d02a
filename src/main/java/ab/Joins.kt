/*
 * The library members ab.c_2's kinds read under their shrunk names, joined to the served ones in the
 * package that reads them: an edit command's text (`a`, its string `L`) and cursor (`b`), a semantics
 * configuration's set (`e`), and a media list's entry (an attachment)
 * by its object id.
 */
package ab

import androidx.compose.ui.semantics.SemanticsConfiguration
import androidx.compose.ui.semantics.SemanticsPropertyKey
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.input.CommitTextCommand
import androidx.compose.ui.text.input.SetComposingTextCommand
import app.chat.ui3.AttachmentDescriptor

val CommitTextCommand.a: AnnotatedString get() = annotatedString

val CommitTextCommand.b: Int get() = newCursorPosition

val SetComposingTextCommand.a: AnnotatedString get() = annotatedString

val SetComposingTextCommand.b: Int get() = newCursorPosition

val AnnotatedString.L: String get() = text

fun <T> SemanticsConfiguration.e(key: SemanticsPropertyKey<T>, value: T) = set(key, value)

val Any?.objectId: String get() = (this as AttachmentDescriptor).objectId
