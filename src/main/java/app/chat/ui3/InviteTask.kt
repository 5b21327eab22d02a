package app.chat.ui3

import android.os.SystemClock
import app.call.ApiResult
import app.call.CallDirection
import app.call.CallEventKind
import app.call.CallPeer
import app.call.CallPhase
import app.call.ConferenceInvite
import app.call.RoomToken
import app.call.SignalKind
import app.call.SignalMessage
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
				val key = group.getStorageKey()
				if (z && !scheduler.isBusy() && !scheduler.isCallBlocked()) {
					scheduler.setInvite(key, room.flag)
					scheduler.roomId = room.roomId
					scheduler.callerName = scheduler.nameResolver(from)
					scheduler.phase = CallPhase.INVITED
					val generation = scheduler.generation
					scheduler.handler.postDelayed(InviteTimeoutTask(generation, scheduler, 0), 60000L)
					scheduler.notifyChanged()
				}
				if (manager.scheduler.getSession().phase == CallPhase.INVITED && ApiResult.sSignalingClient == null) {
					chat.notifier?.startRingService(
						Notifier.getString(R.string.eng_llamada_grupal_x, chat.scheduler.getTitle()),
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
				val key = group.getStorageKey()
				val ticker = signaler.ticker
				val handler = signaler.handler
				val elapsedRealtime = SystemClock.elapsedRealtime()
				if (!signaler.isBusy()) {
					if (invite.kind == CallEventKind.INVITE && z && !signaler.isCallBlocked()) {
						val conference = signaler.createConference(key)
						if (conference != null) {
							signaler.conference = conference
							signaler.conferenceKey = key
							signaler.callerName.value = signaler.nameResolver(key)
							signaler.acceptedAt = null
							signaler.declined = false
							signaler.accepted = false
							signaler.ringing = true
							signaler.failure = null
							signaler.pendingSignals.clear()
							conference.handleInvite(peer, invite, z, elapsedRealtime)
							handler.removeCallbacks(ticker)
							handler.postDelayed(ticker, 1000L)
						}
					}
				} else if (key == signaler.conferenceKey) {
					signaler.conference?.handleInvite(peer, invite, z, elapsedRealtime)
				}
				val state = chat.callSignaler.getSession()
				if (invite.kind == CallEventKind.INVITE && state.phase == CallPhase.INVITED && ApiResult.sSignalingClient == null) {
					chat.notifier?.startRingService(
						Notifier.getString(R.string.eng_llamada_grupal_x, chat.callSignaler.getTitle()),
						state.inviter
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
				val key = group.getStorageKey()
				if (signaler.isBusy() && key == signaler.conferenceKey) {
					val conference = signaler.conference
					if (conference != null) {
						val elapsedRealtime = SystemClock.elapsedRealtime()
						val state = conference.state
						if (z && state.phase == CallPhase.JOINED) {
							val link = conference.links[peer]
							if (link != null) {
								if (signal.kind == SignalKind.OFFER) {
									val callId = signal.callId
									// Offers only count from members that are not yet connected and match their call id
									if (state.phase != CallPhase.JOINED || !state.members.contains(peer) || state.isConnected(peer) || callId != state.callIdOf(peer)) {
										return
									}
								}
								link.handleSignal(peer, signal, elapsedRealtime, 0L)
								val media = conference.localMedia
								val call = link.call
								if (call.direction == CallDirection.INCOMING) {
									if (media != null) {
										link.attachMedia(media, elapsedRealtime)
									} else {
										link.setState(call.currentState())
										link.onChanged()
									}
								}
								conference.onUpdate()
							}
						}
					}
				}
			}
		}
	}
}
