/*
 * Turns one function object into one of seven behaviours chosen by variant. The two captured
 * values first and second, the flag enabled and the argument p1 are each cast to whatever types
 * the chosen branch needs. The branches cover pager paging accessibility actions, applying a track
 * to a message list, filling a meeting list, a scale-and-slide layer transform, a content
 * description, creating a video view, and dismiss semantics. Most branches return Unit. Branch 1
 * returns the result of applyTrack, and branch 5 returns the new view.
 */
package app.ui.dynamic

import android.content.Context
import androidx.compose.animation.core.Animatable
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.graphics.TransformOrigin
import androidx.compose.ui.semantics.AccessibilityAction
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.unit.Density
import app.call.ChatMessage
import app.call.VideoView
import call.applyTrack
import chatlist.ChatListItem
import dismiss.DismissTarget
import foundation.ActionLambda
import kotlinx.coroutines.CoroutineScope
import j2.k_2 as ComposableLambdas
import app.chat.ui3.InviteeRow
import meeting.ListCallbackLambda
import meeting.Meeting
import meeting.MeetingState
import org.webrtc.EglBase
import app.theme.AppTheme
import app.ui3.item

/** Single-argument lambda whose behaviour is selected by [variant]. */
class BranchedLambda(
    @JvmField val first: Any?,
    @JvmField val second: Any?,
    @JvmField val enabled: Boolean,
    @JvmField val variant: Int,
) : (Any?) -> Any? {

    /**
     * Fixes variant to 5 and stores mirror as enabled, which is the layout the video-view branch
     * reads: the EGL context in first and the view state in second.
     */
    constructor(eglContext: EglBase.Context, mirror: Boolean, viewState: MutableState<Any?>) :
        this(eglContext, viewState, mirror, 5)

    /**
     * Only reorders the parameters into the primary constructor. No value is changed.
     */
    constructor(enabled: Boolean, first: Any?, second: Any?, variant: Int) :
        this(first, second, enabled, variant)

    /**
     * Every cast here is unchecked, so a variant paired with the wrong captured types fails with
     * ClassCastException only when invoked. Any variant outside 0 to 5, negatives included, falls
     * through to the dismiss branch.
     */
    override fun invoke(p1: Any?): Any? =
        when (variant) {
            0 -> {
                val pager = first as PagerController
                val scope = second as CoroutineScope
                val receiver = p1 as SemanticsPropertyReceiver
                // Vertical pagers expose up/down paging, horizontal ones left/right.
                if (enabled) {
                    // Each of the four actions gets its own PageAction index, 0 to 3, over the
                    // same pager and scope. The label is left null.
                    receiver[SemanticsActions.PageUp] = AccessibilityAction(null, PageAction(pager, scope, 0))
                    receiver[SemanticsActions.PageDown] = AccessibilityAction(null, PageAction(pager, scope, 1))
                } else {
                    receiver[SemanticsActions.PageLeft] = AccessibilityAction(null, PageAction(pager, scope, 2))
                    receiver[SemanticsActions.PageRight] = AccessibilityAction(null, PageAction(pager, scope, 3))
                }
                Unit
            }
            1 -> {
                val message = first as ChatMessage
                val text = second as String
                val list = p1 as List<*>
                // The clock is read on every invocation, so each call passes applyTrack the time
                // of that call rather than a captured time.
                val now = System.currentTimeMillis()
                applyTrack(list, message, text, enabled, now)
            }
            2 -> {
                val meetingState = first as MeetingState
                val meeting = second as Meeting
                val scope = p1 as LazyListScope
                val sections = meetingState.sections
                val invitees = sections.invitees
                val participants = sections.participants
                // The invitees header and rows appear only when invitees exist. The participants
                // header below is always emitted, and the placeholder item is added only for an
                // empty participant list.
                if (invitees.isNotEmpty()) {
                    scope.item(content = ComposableLambdas.inviteesHeader)
                    scope.items(invitees, key = ListCallbackLambda(18)) { invitee ->
                        InviteeRow(invitee, meeting, enabled)
                    }
                }
                scope.item(content = ComposableLambdas.participantsHeader)
                if (participants.isEmpty()) {
                    scope.item(content = ComposableLambdas.emptyParticipants)
                }
                // Participant rows get no key, so they are identified by position. Each row looks
                // its data up by index in meetingState.
                scope.items(participants.size) { index ->
                    ChatListItem(meetingState, index)
                }
                Unit
            }
            3 -> {
                val progress = first as Animatable<Float, *>
                val density = second as Density
                val layer = p1 as GraphicsLayerScope
                val value = progress.value
                // Scale grows linearly with the animation value. At value 0 it is 1.0, and at
                // value 1 it is 1.04. The slide uses device density: at density 2.625 and value 1
                // it is 47.25 px.
                layer.scaleX = 0.04f * value + 1.0f
                // Copying scaleX keeps the scaling uniform.
                layer.scaleY = layer.scaleX
                layer.translationX = density.density * 18.0f * value
                // Pivot on the left edge unless enabled, then on the right edge.
                layer.transformOrigin = TransformOrigin(if (!enabled) 0.0f else 1.0f, 0.5f)
                Unit
            }
            4 -> {
                // The label function receives the theme and the enabled flag. Its result must be a
                // String or the cast below throws.
                val labelFor = first as (Any?, Any?) -> Any?
                val theme = second as AppTheme
                val receiver = p1 as SemanticsPropertyReceiver
                receiver.contentDescription = labelFor(theme, enabled) as String
                Unit
            }
            5 -> {
                val eglContext = first as EglBase.Context
                val viewState = second as MutableState<Any?>
                val ctx = p1 as Context
                // A new view is built on each call. The renderer is initialised with the shared
                // EGL context before mirroring is set. The view is both stored in viewState and
                // returned.
                val view = VideoView(ctx)
                view.initRenderer(eglContext)
                view.setMirror(enabled)
                viewState.value = view
                view
            }
            else -> {
                val tag = first as String
                val target = second as DismissTarget
                val receiver = p1 as SemanticsPropertyReceiver
                if (enabled) {
                    // The Button role is conditional, while the dismiss action and the test tag
                    // are always applied.
                    receiver.role = Role.Button
                }
                receiver[SemanticsActions.Dismiss] = AccessibilityAction(null, ActionLambda(9, target))
                receiver.testTag = tag
                Unit
            }
        }
}
