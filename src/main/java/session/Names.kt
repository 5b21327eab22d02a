/*
 * The names another rewriter gave, in package `session`, the classes l1.u_2 reads and the tree holds
 * under other names: the plan's status, and the mesh conference's pieces (a peer, its pair call's
 * controller and call id, the conference's state and a track's view), with the members u_2 reads.
 */
package session

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import app.call.CallController
import app.call.CallPeer
import app.call.CallSession4
import app.call.CallState
import app.call.LicenseStatus
import org.webrtc.EglBase
import org.webrtc.VideoTrack

/** A subscription's status (GET /v1/plans/v2/mine, ResponseParser 23). */
internal typealias PlanStatus = LicenseStatus

internal val LicenseStatus.quantity: Int get() = seats
internal val LicenseStatus.maxQuantity: Int get() = max
internal val LicenseStatus.inUse: Int? get() = used
internal val LicenseStatus.extraPrice: Int get() = extra
internal val LicenseStatus.extraPlan: String get() = extraKind
internal val LicenseStatus.upgradePlan: String get() = upgrade
internal val LicenseStatus.activatedAt: Long get() = sinceEpochSec
internal val LicenseStatus.expiresAt: Long get() = untilEpochSec

/** A conference's other party. */
typealias Peer = CallPeer

/** The conference's state as its screen draws it. */
typealias CallScreenState = CallState

val CallState.eglBase: EglBase.Context? get() = eglContext

/** A pair call's controller (ChatClient.startCall's makeSession): its call id, its session, its signals, its audio route, its updates. */
@Suppress("FunctionName", "UNCHECKED_CAST")
fun CallCallbacks(
    callId: CallSession4, session: Function0<*>, signals: Function2<*, *, *>, audio: Function1<*, *>, updated: Function0<*>,
): CallController = CallController(
    callId, session as () -> app.call.CallEngine, signals as (app.call.SignalMessage, CallPeer) -> Unit,
    audio as (Boolean) -> Unit, updated as () -> Unit,
)

/** A pair call's id, as [id] gives it. */
@Suppress("FunctionName", "UNCHECKED_CAST")
fun CallIdSource(id: Function0<*>): CallSession4 = CallSession4(id as () -> String)

/** A track's view (the first commit's VideoView, app/call/VideoPanels.kt). */
object VideoRenderer {
    @Suppress("FunctionName")
    fun VideoView(
        track: VideoTrack?, egl: EglBase.Context?, mirror: Boolean, modifier: Modifier, label: String?, showLabel: Boolean,
        composer: Composer, changed: Int, default: Int,
    ) = app.call.VideoTrackView.render(track, egl, mirror, modifier, label, showLabel, composer, changed, default)
}
