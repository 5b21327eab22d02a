/*
 * Runs one call-setup step as a Runnable, picked by mode. Mode 0 starts a group room invite
 * through manager.scheduler, mode 1 starts or feeds a conference through callSignaler, and other
 * modes pass a signal to a conference that is already joined. Modes 0 and 1 then check the session
 * phase and start the ring service only when the phase is INVITED and ApiResult.fallbackFactory is
 * null. Each mode uses keySource.storageKey as the call key.
 */
package app.chat.ui3

import android.os.SystemClock
import app.call.ApiResult
import app.call.CallEventKind
import app.call.CallPeer
import app.call.CallPhase2 as CallPhase
import app.call.ConferenceInvite
import app.call.RoomToken
import app.call.SignalMessage
import app.call.SignalType
import com.lanledor.chat.kids.R

class InviteTask(
	val manager: ChatSessionManager,
	val keySource: GroupChat,
	val arg1: Any,
	val arg2: Any,
	val flag: Boolean,
	val mode: Int
) : Runnable {
	override fun run() {
		when (mode) {
			0 -> {
				val chat = manager
				val group = keySource
				val from = arg1 as String
				val room = arg2 as RoomToken
				val z = flag
				val scheduler = chat.scheduler
				val key = group.storageKey
				// A new invite is taken only when flag is set and no call is showing or blocked.
				// The ring check below runs either way, so a session that is already invited can
				// ring again.
				if (z && !scheduler.isShowing() && !scheduler.isCallBlocked()) {
					scheduler.startCall(key, room.flag)
					scheduler.roomId = room.room
					scheduler.statusText = scheduler.nameResolver(from) as String
					scheduler.callState = CallPhase.INVITED
					// The runnable posted to run 60000 ms later receives the generation read at
					// this point.
					val generation = scheduler.generation
					scheduler.main.postDelayed(RoomEventRunnable(generation, scheduler, 0), 60000L)
					scheduler.publishState()
				}
				if (manager.scheduler.getSession().phase == CallPhase.INVITED && ApiResult.fallbackFactory == null) {
					chat.notifier?.startRingService(
						AppText.getString(R.string.eng_llamada_grupal_x, chat.scheduler.getTitle()),
						room.flag
					)
					CallDebugLog.recordAnswer()
				}
			}
			1 -> {
				val chat = manager
				val group = keySource
				val peer = arg1 as CallPeer
				val invite = arg2 as ConferenceInvite
				val z = flag
				val signaler = chat.callSignaler
				val key = group.storageKey
				val ticker = signaler.tickRunnable
				val handler = signaler.mainHandler
				// One elapsedRealtime reading is shared by every onSignal call in this mode.
				val elapsedRealtime = SystemClock.elapsedRealtime()
				if (!signaler.isShowing()) {
					if (invite.host == CallEventKind.INVITE && z && !signaler.isCallBlocked()) {
						val conference = signaler.startCall(key)
						// startCall may return null, in which case no state is reset and no tick
						// is posted.
						if (conference != null) {
							signaler.conference = conference
							signaler.pendingAccount = key
							signaler.titleFlow.value = signaler.nameResolver(key)
							signaler.message = null
							signaler.endedDismissed = false
							signaler.audioEnabled = false
							signaler.videoEnabled = true
							signaler.remoteVideo = null
							signaler.videoTracks.clear()
							conference.onSignal(peer, invite, z, elapsedRealtime)
							// Removing the ticker first keeps a single pending tick, due 1000 ms
							// later.
							handler.removeCallbacks(ticker)
							handler.postDelayed(ticker, 1000L)
						}
					}
				} else if (key == signaler.pendingAccount) {
					signaler.conference?.onSignal(peer, invite, z, elapsedRealtime)
				}
				val state = chat.callSignaler.getSession()
				if (invite.host == CallEventKind.INVITE && state.phase == CallPhase.INVITED && ApiResult.fallbackFactory == null) {
					chat.notifier?.startRingService(
						AppText.getString(R.string.eng_llamada_grupal_x, chat.callSignaler.getTitle()),
						state.video
					)
					CallDebugLog.recordAnswer()
				}
			}
			else -> {
				val chat = manager
				val group = keySource
				val peer = arg1 as CallPeer
				val signal = arg2 as SignalMessage
				val z = flag
				val signaler = chat.callSignaler
				val key = group.storageKey
				if (signaler.isShowing() && key == signaler.pendingAccount) {
					val conference = signaler.conference
					if (conference != null) {
						val elapsedRealtime = SystemClock.elapsedRealtime()
						val state = conference.state
						// CallPhase here is CallPhase2, while link states use app.call.CallPhase.
						// Signals are handled only for a joined conference that has a link for
						// this peer.
						if (z && state.phase == CallPhase.JOINED) {
							val link = conference.calls[peer]
							if (link != null) {
								if (signal.type == SignalType.OFFER) {
									val callId = signal.callId
									// Offers only count from members that are not yet connected and match their call id
									if (state.phase != CallPhase.JOINED || !state.peers.contains(peer) || link.callState.state == app.call.CallPhase.ACTIVE || callId != state.pairCallId(peer)) {
										return
									}
								}
								link.handleSignal(peer, signal, elapsedRealtime, 0L)
								val media = conference.media
								val call = link.callState
								// After handling, an INCOMING link is accepted when media exists
								// and is otherwise only updated. notifier() runs for every handled
								// signal.
								if (call.state == app.call.CallPhase.INCOMING) {
									if (media != null) {
										link.accept(media, elapsedRealtime)
									} else {
										link.onUpdated()
									}
								}
								conference.notifier()
							}
						}
					}
				}
			}
		}
	}
}
