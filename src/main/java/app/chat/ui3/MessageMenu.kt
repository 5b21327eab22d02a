package app.chat.ui3

import android.content.Context
import androidx.compose.runtime.MutableState
import c.CameraHandle

/*
 * The pieces of a message's menu (CallOverlayContent) that the tree names and holds no body for.
 */

/** A message's attachment, under the name the message menu takes it by (null for a text). */
typealias ContactInfo = AttachmentDescriptor

/**
 * The labels of a message's menu items: ChatMenuContent's kinds 26 (forward), 27 (share), 28 (save),
 * 29 (copy) and 24 (delete this message), under the keys MenuItemKeys registers them by.
 */
object MessageMenuLambdas {
    @JvmField
    val dismissItemLabel: Any = j2.k_2.b(711499360, ChatMenuContent(26))

    @JvmField
    val contactItemLabel: Any = j2.k_2.b(847819849, ChatMenuContent(27))

    @JvmField
    val cameraItemLabel: Any = j2.k_2.b(713237160, ChatMenuContent(28))

    @JvmField
    val pendingCallItemLabel: Any = j2.k_2.b(578654471, ChatMenuContent(29))

    @JvmField
    val retryItemLabel: Any = j2.k_2.b(1090641036, ChatMenuContent(24))
}

/**
 * A message menu's share and save: the first constructor shares [entry] (ChatTask4 11: its attachment,
 * else its text through the share sheet); the second ([kind] 12) saves the attachment (ChatTask4 12: the menu
 * ([menu]) closes, the file goes to the gallery or the Documents, else the save picker ([launcher]) starts on
 * its name), which [saving] keeps for the picker's answer.
 */
class OverlayAction private constructor(
    private val kind: Int,
    private val attachment: AttachmentDescriptor?,
    private val entry: app.call.HistoryEntry?,
    private val context: Context?,
    private val engine: ChatSessionManager,
    private val menu: MutableState<*>,
    private val launcher: CameraHandle?,
    private val saving: MutableState<*>?,
) : () -> Unit {
    constructor(attachment: AttachmentDescriptor?, entry: app.call.HistoryEntry, context: Context, engine: ChatSessionManager, menu: MutableState<*>) :
        this(11, attachment, entry, context, engine, menu, null, null)

    constructor(engine: ChatSessionManager, attachment: AttachmentDescriptor, menu: MutableState<*>, launcher: CameraHandle, saving: MutableState<*>, kind: Int) :
        this(kind, attachment, null, null, engine, menu, launcher, saving)

    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        when (kind) {
            11 -> ChatTask4(attachment, entry!!, context!!, engine, menu).invoke()
            else -> {
                (saving as MutableState<Any?>).value = attachment
                ChatTask4(engine, attachment, menu, launcher, saving, kind).invoke()
            }
        }
    }
}

/**
 * A flag raised: a message menu's delete ([kind] 2: the menu, [menu], closes and the delete question, [question],
 * opens), or the pending order's resume (CallViewCallback 4, [kind] 0: [question] is raised).
 */
class StateAction(private val menu: MutableState<*>?, private val question: MutableState<*>, private val kind: Int) : () -> Unit {
    constructor(flag: MutableState<*>?, kind: Int) : this(null, flag!!, kind)

    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        if (kind == 2) (menu as MutableState<Any?>).value = false
        (question as MutableState<Any?>).value = true
    }
}
