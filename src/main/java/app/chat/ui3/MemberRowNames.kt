/*
 * What MemberRowLambda (and CoroutineHandler) read in this package under names the tree gives otherwise:
 * an attachment, the layout node's key-hash outline, the message pieces (CallComposables' media and
 * status), the flag a row's remove raises, the string lookup, and the row's labels.
 */
package app.chat.ui3

import android.content.Context
import androidx.annotation.StringRes
import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composer
import b2.colorOf

/** A message's attachment. */
typealias Attachment = AttachmentDescriptor

/** The attachment's id: its object's. */
val AttachmentDescriptor.id: String get() = objectId

/** The runtime's statics, under the name MemberRowLambda applies a node's key hash by. */
typealias LayoutHelpers = app.chat.task.ComposeRuntime

/** The message pieces: CallComposables. */
typealias MessageContent = CallComposables

/** An attachment as a bubble shows it (CallComposables.RenderMedia), [loading] while it is fetched, on [background] (packed). */
@Suppress("UNUSED_PARAMETER")
fun CallComposables.attachmentView(
    attachment: AttachmentDescriptor, loading: Boolean, background: Long, engine: ChatSessionManager?, bytes: ByteArray?, meta: Function2<*, *, *>?,
    composer: Composer, changed: Int, defaults: Int,
) = RenderMedia(attachment, loading, colorOf(background), engine!!, bytes, meta ?: { _: Any?, _: Int -> }, composer, changed, defaults)

/** A message's time and marks (CallComposables.showCallStatus); the status colour stands where its duration does. */
fun CallComposables.statusRow(entry: app.call.HistoryEntry?, mine: Boolean, plain: Boolean, color: Long, composer: Composer, changed: Int, defaults: Int) =
    showCallStatus(entry!!, mine, plain, color, composer, changed, defaults)

/** Whether an organization's member is one of its admins (MemberRowLambda 1). */
val app.call.Member.isAdmin: Boolean get() = admin

/** An organization's member's department, the line MemberRowLambda 1 shows beside the role and lets an admin change. */
val app.call.Member.nickname: String get() = department

/** A flag raised (StateAction's), under the name MemberRowLambda's remove raises its question by. */
typealias StateActionLambda = StateAction

/** AppText, its context as set (AppActivity sets it at its start), under the name MemberRowLambda reads. */
object StringResources {
    @JvmStatic
    val context: Context get() = checkNotNull(AppText.context)

    @JvmStatic
    fun getString(@StringRes id: Int, vararg args: Any?): String = AppText.getString(id, *args)
}

/** MemberRowLambda's labels: the department's field, the save (ButtonLabelLambda 10) and the removal (11). */
object MemberRowContents {
    @JvmField
    val nicknameLabel: Function2<Composer, Int, Unit> = { composer, changed -> IndexedFunction(3).invoke(composer, changed) }

    @JvmField
    val saveContent: Function3<RowScope, Composer, Int, Unit> = ButtonLabelLambda(10) as Function3<RowScope, Composer, Int, Unit>

    @JvmField
    val removeContent: Function3<RowScope, Composer, Int, Unit> = ButtonLabelLambda(11) as Function3<RowScope, Composer, Int, Unit>
}
