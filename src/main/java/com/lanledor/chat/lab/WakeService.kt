/*
 * Handles each incoming push and keeps a timed trail of diagnostic events. If a fallbackFactory
 * callback is registered, it calls it and stops. Otherwise it may start a provisional ring in
 * RingService when the payload announces a call with a fresh timestamp. A low-importance "sync"
 * notification, id 4, stays up while ReminderHelper.isMainConnected runs. After that, answerCount
 * is compared with its value at entry: an unanswered ring is withdrawn, and a generic "wake"
 * notification, id 1, is posted when processing did not report true. onNewToken re-initialises
 * push messaging on an existing client, or otherwise calls getChatClient.
 */
package com.lanledor.chat.lab

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Intent
import android.os.SystemClock

import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.lanledor.chat.app.RingService
import com.lanledor.chat.kids.R

import app.call.ApiResult
import app.call.NotificationChannels

import app.chat.ui3.CallDebugLog
import app.chat.ui3.ChatUtils2
import app.chat.ui3.ReminderHelper
import app.chat.ui3.TrailEntry

class WakeService : FirebaseMessagingService() {

    override fun onMessageReceived(message: RemoteMessage) {
        val start = android.os.SystemClock.elapsedRealtime()
        // True only when both clientInstance and fallbackFactory are null at entry. It is stored
        // unchanged in every trail entry of this push.
        val cold = ReminderHelper.clientInstance == null && ApiResult.fallbackFactory == null
        // Each entry holds the wall-clock time and the milliseconds since start. Exceptions are
        // swallowed so that logging never interrupts handling.
        fun saveEvent(text: String) {
            try {
                ReminderHelper.tertiaryInstance.saveTrailEntry(applicationContext,
                    TrailEntry(System.currentTimeMillis(), android.os.SystemClock.elapsedRealtime() - start, text, cold))
            } catch (_: Exception) { }
        }
        // Snapshot taken before any work. The check against it later counts only answers that
        // happen during this call.
        val seqBefore = synchronized(CallDebugLog.lock) { CallDebugLog.answerCount }

        // Traza del push entrante (entrega + estado de Doze).
        synchronized(CallDebugLog.lock) {
            val now = CallDebugLog.clock()
            CallDebugLog.lastPushAt = now; CallDebugLog.pushAt = now
            CallDebugLog.dropCount++
        }
        saveEvent("push recibido (inicio) prioridad=${message.priority} original=${message.originalPriority}")
        // If a system service lookup or query throws, the entry records "estado: desconocido"
        // instead.
        saveEvent(try {
            val pm = applicationContext.getSystemService(android.os.PowerManager::class.java)
            val km = applicationContext.getSystemService(android.app.KeyguardManager::class.java)
            "estado: pantalla ${if (pm != null && pm.isInteractive) "encendida" else "apagada"}" +
                "${if (km != null && km.isKeyguardLocked) ", bloqueado" else ", desbloqueado"}" +
                if (pm != null && pm.isDeviceIdleMode) ", Doze" else ""
        } catch (_: Exception) { "estado: desconocido" })

        // App abierta: el aviso se entrega directamente.
        val localReg = ApiResult.fallbackFactory
        // This early return skips the ring, the sync notification and the generic notice.
        if (localReg != null) {
            localReg()
            saveEvent("app abierta: aviso entregado")
            return
        }

        // Llamada entrante anunciada en el propio push ("w" = "c", "t" = segundos de envío):
        // el timbre provisional arranca de inmediato.
        var ringing = false
        if (NotificationChannels.areNotificationsEnabled(applicationContext)) {
            val data = HashMap(message.data)
            val nowSec = System.currentTimeMillis() / 1000
            if (data["w"] == "c") {
                // "t" is accepted only as 1 to 12 ASCII digits, so a sign, a blank or a longer
                // value gives null and no ring.
                val sentAt = data["t"]
                    ?.takeIf { it.length in 1..12 && it.all { c -> c in '0'..'9' } }
                    ?.toLongOrNull()
                // Example: sentAt 1000 and nowSec 1030 give 30, which is inside -60..40, so
                // ringing starts. A gap of 45 skips it. Negative gaps up to 60 allow for the
                // sender's clock running ahead.
                if (sentAt != null && nowSec - sentAt in -60L..40L) {
                    try {
                        // pendingCall is cleared before start, so the ring begins with only a
                        // title and provisional=true.
                        RingService.pendingCall = null
                        applicationContext.startForegroundService(Intent(applicationContext, RingService::class.java)
                            .setAction("start")
                            .putExtra("title", "Chat Sistema Operia")
                            .putExtra("provisional", true))
                        // Set only if startForegroundService did not throw.
                        ringing = true
                    } catch (_: Exception) { }
                }
            }
        }
        if (ringing) {
            // Latency is recorded only when the provisional ring actually started.
            CallDebugLog.recordTiming(SystemClock.elapsedRealtime() - start, "llamada entrante: push → anuncio")
            saveEvent("llamada anunciada por el push (timbre inmediato)")
        }

        // Aviso silencioso mientras se sincroniza; se retira al terminar.
        if (NotificationChannels.areNotificationsEnabled(applicationContext)) {
            val syncManager = applicationContext.getSystemService(NotificationManager::class.java)
            if (syncManager != null) {
                syncManager.createNotificationChannel(NotificationChannel("sync", "Sincronización",
                    NotificationManager.IMPORTANCE_LOW))
                // Id 4 matches the cancel below. setTimeoutAfter removes the notification after
                // 20000 ms even if that cancel never runs.
                syncManager.notify(4, Notification.Builder(applicationContext, "sync")
                    .setSmallIcon(R.drawable.ic_stat_chatoperia)
                    .setColor(ChatUtils2.readStoredAccentColor(applicationContext))
                    .setContentTitle("Chat Sistema Operia")
                    .setContentText("Sincronizando…")
                    .setVisibility(Notification.VISIBILITY_SECRET)
                    .setOnlyAlertOnce(true)
                    .setTimeoutAfter(20000L)
                    .build())
            }
        }

        var busy = false; var err: String? = null
        try {
            // When notifications are disabled, isMainConnected is never called and busy stays
            // false.
            busy = if (!NotificationChannels.areNotificationsEnabled(applicationContext))
                false
            else {
                val reminderHelper = ReminderHelper.sharedInstance
                reminderHelper.isMainConnected(applicationContext)
            }
        } catch (e: Exception) { err = e.javaClass.simpleName }
        // Runs on every path, including when isMainConnected threw and err was set.
        applicationContext.getSystemService(NotificationManager::class.java)?.cancel(4)

        val answered = synchronized(CallDebugLog.lock) { CallDebugLog.answerCount > seqBefore }
        // A ring started here with no answer during this call is stopped through the "withdraw"
        // action.
        if (ringing && !answered) {
            try { applicationContext.startService(Intent(applicationContext, RingService::class.java).setAction("withdraw")) }
            catch (_: Exception) { }
        }

        // The order of branches matters: an answered call is logged as shown even if err is set,
        // and err takes precedence over busy.
        saveEvent(when {
            answered -> "llamada mostrada"
            err != null -> "error al procesar: $err"
            busy -> "procesado, sin llamada pendiente (mensajes o nada)"
            !NotificationChannels.areNotificationsEnabled(applicationContext) -> "sin permiso de notificaciones: aviso genérico"
            else -> "sin cuenta o sin servicio: aviso genérico"
        })

        // La app no procesó el push (sin cuenta / sin servicio): queda un aviso genérico.
        if (!busy && NotificationChannels.areNotificationsEnabled(applicationContext)) {
            // If nm is null, the channel is not created, but the notify below still tries its own
            // lookup.
            val nm = applicationContext.getSystemService(android.app.NotificationManager::class.java)
            if (nm != null) nm.createNotificationChannel(android.app.NotificationChannel(
                "wake", "Mensajes nuevos",
                android.app.NotificationManager.IMPORTANCE_DEFAULT))
            // Without a launch intent, no generic notification is posted.
            val launch = applicationContext.packageManager.getLaunchIntentForPackage(applicationContext.packageName)
            if (launch != null) {
                // Request code 0 with FLAG_UPDATE_CURRENT makes every push reuse and update the
                // same PendingIntent.
                val content = android.app.PendingIntent.getActivity(applicationContext, 0,
                    launch.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP),
                    android.app.PendingIntent.FLAG_UPDATE_CURRENT or android.app.PendingIntent.FLAG_IMMUTABLE)
                val wake = android.app.Notification.Builder(applicationContext, "wake")
                    .setSmallIcon(R.drawable.ic_stat_chatoperia)
                    .setColor(ChatUtils2.readStoredAccentColor(applicationContext))
                    .setContentTitle("Chat Sistema Operia")
                    .setContentText("Tienes mensajes nuevos")
                    .setVisibility(android.app.Notification.VISIBILITY_PRIVATE)
                    .setAutoCancel(true)
                    .setContentIntent(content)
                    .build()
                // The fixed id 1 makes each new generic notice replace the previous one.
                applicationContext.getSystemService(android.app.NotificationManager::class.java)?.notify(1, wake)
            }
        }
    }

    override fun onNewToken(token: String) {
        try {
            val reminderHelper = ReminderHelper.sharedInstance
            val client = ReminderHelper.clientInstance
            // An existing client only re-initialises push messaging. Otherwise getChatClient is
            // called, and any exception from either path is swallowed.
            if (client != null) {
                client.initPushMessaging()
                return
            }
            reminderHelper.getChatClient(applicationContext)
        } catch (_: Exception) { }
    }
}
