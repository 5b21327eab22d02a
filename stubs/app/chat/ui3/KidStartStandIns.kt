/*
 * Stand-ins for what KidStartContent's other kinds name (0, 1, 3, 5 and 6: the location permission's
 * confirm, the location sharing's durations, a contact's header, a kid's item and detail actions);
 * the tree holds no body for them and nothing builds those kinds: the actions do nothing, the icon
 * draws nothing. Kinds 2 and 4, the kid's start screen and its code dialog, are built.
 */
package app.chat.ui3

import activity.CallbackHolder
import android.content.Context
import androidx.compose.runtime.MutableState
import models.KidDetail
import models.KidItem

class KidAccount

class KidContact

@Suppress("UNUSED_PARAMETER")
class KidAction private constructor(private val kind: Int) : () -> Unit {
    constructor(account: KidAccount, context: Context, session: ChatSessionManager, holder: CallbackHolder, state: MutableState<*>) : this(0)
    constructor(session: ChatSessionManager, item: KidItem, account: KidAccount, function: Function0<*>, state: MutableState<*>, kind: Int) : this(kind)
    constructor(session: ChatSessionManager, item: KidItem, detail: KidDetail, function: Function0<*>, state: MutableState<*>, kind: Int) : this(kind)

    override fun invoke() {}
}

@Suppress("UNUSED_PARAMETER")
class DurationOptionClick(
    minutes: Int, context: Context, session: ChatSessionManager, holder: CallbackHolder, selected: MutableState<*>, dismiss: MutableState<*>,
) : () -> Unit {
    override fun invoke() {}
}

object ToolbarComposables {
    @JvmField
    val backIcon = KidLabel(0)
}
