package app.chat.ui3

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import app.call.Member
import b2.composableOf

/*
 * The pieces an organization's new channel form (ComposeContentLambda 3) names, written from its calls: its
 * labels, its edits and its "whole department" button; and the channel's row's open (PaymentContent 2).
 */

/** The forms' labels (ComposeContentLambda 0 and 3). */
object GroupComposables {
    /** A reminder's save: "Guardar" (ButtonTextLambda 18). */
    @Suppress("UNCHECKED_CAST")
    val saveButtonContent: @Composable RowScope.() -> Unit = ButtonTextLambda(18) as @Composable RowScope.() -> Unit

    /** The channel's name (IndexedFunction 7). */
    val firstFieldLabel: @Composable () -> Unit = composableOf(IndexedFunction(7))

    /** Its department (IndexedFunction 8). */
    val secondFieldLabel: @Composable () -> Unit = composableOf(IndexedFunction(8))

    /** The members of the department typed (ButtonLabelLambda 18). */
    val addMemberContent: @Composable RowScope.() -> Unit = composableOf(ButtonLabelLambda(18))
}

/** A member's department, as the new channel form matches the one typed. */
val Member.username: String get() = department

/** The new channel form's edits ([kind] 19 its name, 20 its department, 21 whether only admins write): the value typed or ticked. */
class NullLambda(private val state: MutableState<*>, private val kind: Int) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        @Suppress("UNCHECKED_CAST")
        (state as MutableState<Any?>).value = value
    }
}

/**
 * [kind] 8: the new channel form's "whole department" adds [value], the members of the department typed, to the
 * members picked in [state]. Kind 4 (a call's media panel, which nothing builds) does nothing.
 */
class ValueAction(private val kind: Int, private val value: Any?, private val state: MutableState<*>) : () -> Unit {
    override fun invoke() {
        @Suppress("UNCHECKED_CAST")
        if (kind == 8) (state as MutableState<Any?>).value = (state.value as Set<*>) + (value as List<*>)
    }
}

/** A channel's row (PaymentContent 2): its chat opens in the home ([onClose] leaves the organization's screen). */
class OpenChannelAction(private val engine: ChatSessionManager, private val channel: String, private val onClose: () -> Unit) : () -> Unit {
    override fun invoke() {
        engine.openChat("g:$channel")
        onClose()
        engine.orgsScreen.value = false
    }
}
