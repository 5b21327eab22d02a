/*
 * One Runnable class drives several periodic loops, and kind decides what target is cast to and
 * what each tick does. Every branch keeps itself alive by reposting this same instance on its
 * owner's handler, so a loop ends only when a tick returns without posting; nothing here removes
 * posts already queued. Branches share process-wide state through ReminderHelper and CallBanner. A
 * kind paired with the wrong target fails with ClassCastException on its first tick.
 */
package app.chat.ui3

import android.app.KeyguardManager
import android.content.Intent
import android.os.SystemClock
import com.lanledor.chat.app.AppActivity
import com.lanledor.chat.app.CallActivity
import com.lanledor.chat.app.RingService
import app.call.CallPhase
import app.call.CallPhase2

/** Tareas periódicas que se reprograman en el Handler de su dueño; `kind` elige cuál. */
class RefreshTask(val kind: Int, val target: Any) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                val act = target as AppActivity
                // A sync is requested on every tick, even while the engine is halted; being halted
                // only stretches the interval.
                act.engine.requestSync(fastHint = true)
                // Retira los permisos de ventana sobre la pantalla de bloqueo cuando ya no hacen falta.
                if (act.incomingCall && !act.isReady()) {
                    act.incomingCall = false
                    act.setShowWhenLocked(false)
                    act.setTurnScreenOn(false)
                }
                // 30 s con el motor detenido, 700 ms con llamada o conferencia en curso, 4 s en reposo.
                val delay = if (act.engine.halted) 30_000L
                    else if (act.engine.callManager.isActive() || act.engine.callSignaler.isShowing()) 700L else 4_000L
                act.mainHandler.postDelayed(this, delay)
            }
            1 -> {
                val activity = target as CallActivity
                // Copies the global pending-call flag into the activity on each tick, so the
                // screen can lag behind it by up to one interval.
                activity.incomingPending.value = ReminderHelper.callPending
                val now = SystemClock.elapsedRealtime()
                val countdown = CallBanner.countdown
                countdown.tryConsume(now, false)
                val banner = CallBanner.visible
                // The banner hides once its 20 s window is past (the countdown then holds -1).
                if (banner.value && countdown.seed < 0L) {
                    banner.value = false
                }
                val engine = activity.engine
                val calls = engine.callManager
                if (calls.currentState().phase == CallPhase.CONNECTING || calls.currentState().phase == CallPhase.ACTIVE ||
                    engine.callSignaler.getSession().phase == CallPhase2.JOINED || engine.scheduler.callState == CallPhase2.JOINED
                ) {
                    // wasInCall is only ever set to true here and never cleared, so a single
                    // connecting tick is enough to allow the later return to the chat screen.
                    activity.wasInCall = true
                }
                val pending = ReminderHelper.callPending
                val idleEngine = activity.engine
                val idleCalls = idleEngine.callManager
                // Idle needs the call, the conference and the group call to be IDLE with no error, and no
                // pending incoming call; an error left in either status keeps the screen open.
                if (idleCalls.currentState().phase == CallPhase.IDLE && idleCalls.currentState().error == null &&
                    idleEngine.callSignaler.getSession().phase == CallPhase2.IDLE && idleEngine.scheduler.callState == CallPhase2.IDLE &&
                    idleEngine.callSignaler.getSession().errorMessage == null && !pending
                ) {
                    // Sin llamada ni conferencia durante más de 1,5 s: se cierra la pantalla de llamada.
                    val idleSince = activity.idleSince
                    // An idleSince of 0 means not yet idle, so the first idle tick only records
                    // the time. With 700 ms ticks and idle from 10 000, the checks are 10 700
                    // (700), 11 400 (1 400) and 12 100 (2 100 > 1 500), which closes the screen.
                    if (idleSince == 0L) {
                        activity.idleSince = now
                    } else if (now - idleSince > 1500L) {
                        val keyguard = activity.getSystemService(KeyguardManager::class.java)
                        // A missing KeyguardManager counts as locked, so the chat is not brought
                        // forward.
                        val locked = keyguard?.isKeyguardLocked ?: true
                        // Vuelve al chat solo si hubo llamada y el equipo no está bloqueado.
                        if (activity.wasInCall && !locked) {
                            // A failed start of the chat activity is swallowed, so finish() below
                            // still runs.
                            try {
                                activity.startActivity(
                                    Intent(activity, AppActivity::class.java)
                                        .addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
                                )
                            } catch (e: Exception) {
                            }
                        }
                        activity.finish()
                        // Returning here skips the repost at the end and stops the loop.
                        return
                    }
                } else {
                    // Any tick that is not idle restarts the window, so the 1.5 s must be
                    // continuous.
                    activity.idleSince = 0L
                }
                if (!activity.engine.halted) {
                    activity.engine.requestSync(false)
                }
                // The interval is 700 ms while the engine runs and 1 s when it is halted. Unlike
                // kind 0, no sync is requested while halted.
                activity.mainHandler.postDelayed(this, if (!activity.engine.halted) 700L else 1000L)
            }
            2 -> {
                val manager = target as CallManager
                // The timeout is checked only while the call is live. The state is then read
                // again: if checkTimeout ended the call, nothing is reposted and the loop stops.
                if (manager.getCallState().callState.isActive()) {
                    manager.getCallState().checkTimeout(SystemClock.elapsedRealtime())
                    if (manager.getCallState().callState.isActive()) {
                        manager.handler.postDelayed(this, 1000L)
                    }
                }
            }
            3 -> { // Vence la invitación pendiente y limpia las llamadas terminadas cada segundo
                val activity = target as CallSession
                val mgr = activity.conference
                // With no session, or with an inactive one, nothing is reposted and the loop ends.
                if (mgr != null) {
                    val nowSession = mgr.state
                    if (nowSession.isActive()) {
                        val nowMs = SystemClock.elapsedRealtime()
                        val calls = mgr.calls
                        // An INVITED state past its deadline is ended with the lost-conference
                        // text. Otherwise an empty action list is still applied with the current
                        // time.
                        val actions = if (nowSession.phase == CallPhase2.INVITED && nowMs >= nowSession.deadline) {
                            nowSession.endAndCollect("Conferencia perdida.")
                        } else {
                            emptyList()
                        }
                        mgr.applyActions(actions, nowMs)
                        // The loop runs over a copy of the values rather than over the live map.
                        for (cc in calls.values.toList()) {
                            cc.checkTimeout(nowMs)
                        }
                        // Ended calls are removed after their timeout checks and before notifier()
                        // runs.
                        calls.entries.removeIf { it.value.callState.state == CallPhase.ENDED }
                        mgr.notifier()
                        // isActive is read again because endAndCollect above may have ended the
                        // state, and that ends the loop.
                        if (nowSession.isActive()) {
                            activity.mainHandler.postDelayed(this, 1000L)
                        }
                    }
                }
            }
            4 -> { // Avisa al otro lado cada 2 s mientras la conferencia sigue unida
                val glCall = target as CallController3
                // As soon as the state leaves JOINED, the next tick sends nothing and stops.
                if (glCall.callState == CallPhase2.JOINED) {
                    CallController3.notifyPeer(glCall)
                    glCall.main.postDelayed(this, 2000L)
                }
            }
            5 -> {
                val callerSide = target as CallController2
                // cancelRequest is repeated every 2 s for as long as isJoined holds.
                if (callerSide.isJoined) {
                    callerSide.cancelRequest()
                    callerSide.handler.postDelayed(this, 2000L)
                }
            }
            else -> { // Timbre: sigue sonando mientras haya llamada entrante, hasta 46 s como máximo
                val engine = ReminderHelper.clientInstance
                val ringing = engine != null && engine.isRinging()
                val service = target as RingService
                if (ringing) {
                    // Once the engine rings, the pending flag is dropped, and from then on only
                    // actual ringing keeps the loop going.
                    service.provisional = false
                }
                // A pending ring counts as waiting only during the first 20 s after ringStartTime,
                // before the engine reports ringing.
                val waiting = service.provisional && System.currentTimeMillis() - service.ringStartTime < 20000L
                // The loop stops when there is neither ringing nor waiting, or after 46 s in any
                // state. Example: pending and not ringing, it continues at 5 s and stops at 21 s;
                // ringing, it continues at 30 s and stops at 47 s. Both limits use wall-clock
                // time.
                if (!ringing && !waiting || System.currentTimeMillis() - service.ringStartTime > 46000L) {
                    service.stopRinging()
                } else {
                    // A sync is requested only when an engine exists and is not halted.
                    if (engine != null && !engine.halted) {
                        engine.requestSync(true)
                    }
                    service.handler.postDelayed(this, 1000L)
                }
            }
        }
    }
}
