/*
 * Runs one of many chat, family and update actions, chosen by the integer kind given at
 * construction, against a shared ChatSessionManager whose fields are the only state it touches.
 * Each branch reads and changes fields on the owner, and most then call publishStateTimed so
 * observers see the new state. Some branches make network calls through the session transport: the
 * update download, the guardian update request and the device-link code. Others encrypt a message
 * for the current group, pass it to countAccepted with the group members, and then save state. Any
 * kind without its own branch, including negative values, runs the final branch.
 */
package app.chat.ui3

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.SystemClock
import android.provider.Settings
import androidx.core.content.FileProvider
import app.call.DeviceLinkFailure
import app.call.ErrorCode
import app.call.GuardianClient
import app.call.LinkRegistrationClient
import app.call.OkResult
import app.call.ProtocolCodec
import app.call.RemoteApi
import app.solterio.ChatSession
import app.updater.RetryingRequest
import app.util.Helpers
import com.lanledor.chat.kids.R
import java.nio.ByteBuffer

/**
 * The task is a function value, so a scheduler can call it directly, and one instance always runs
 * the same branch.
 */
class FamilyActionTask(val kind: Int, val owner: ChatSessionManager) : () -> Unit {

    override fun invoke() {
        when (kind) {
            0 -> {
            // Elapsed realtime is monotonic, so changes to the wall clock cannot shorten or
            // stretch the polling wait.
            var now = SystemClock.elapsedRealtime()
            // With no info, the backoff and the last seen state are reset, so the next poll after
            // info appears runs at once.
            if (owner.info == null) {
                owner.offlineCount = 0
                owner.lastAction = ""
            } else {
                // A lastPollTime of 0 means no poll has happened yet, so the first poll skips the
                // wait.
                if (owner.lastPollTime != 0L) {
                    val base = 300_000L // 5 min
                    // The wait doubles for each offline count: 0 gives 5 min, 1 gives 10, 2 gives
                    // 20, 3 gives 40, and 4 or more gives 80 min, which the next line caps at 60.
                    // The coerceIn also keeps the shift from growing without bound.
                    val backoff = base shl (owner.offlineCount.coerceIn(0, 4))
                    val wait = if (backoff > 3_600_000L) 3_600_000L else backoff
                    // Returning before lastPollTime is updated means a skipped run does not
                    // restart the wait.
                    if (now - owner.lastPollTime < wait) return
                }
                // The time is recorded before the fetch, so a slow or failing fetch still counts
                // toward the next wait.
                owner.lastPollTime = now
                val order = owner.fetchShopOrder(fresh = true)
                // Only a changed order state counts as progress, so a null order or an unchanged
                // state both raise offlineCount and slow polling.
                if (order != null && order.state != owner.lastAction) {
                    owner.lastAction = order.state
                    owner.offlineCount = 0
                } else {
                    owner.offlineCount++
                }
                owner.publishStateTimed()
            }
            }
            1 -> { owner.syncGuardianStatus() }
            2 -> { owner.role == "child" }
            3 -> {
            // The allowed ids are queued once for each ready cycle, because isReady is cleared as
            // soon as they are added.
            if (owner.isReady && owner.allowedIds.isNotEmpty()) {
                owner.pendingCheck.addAll(owner.allowedIds)
                owner.isReady = false
            }
            // At most three queued ids are fetched per run, so a long queue drains over several
            // runs, and an empty queue makes the remaining passes do nothing.
            for (i in 0 until 3) {
                val id = if (owner.pendingCheck.isEmpty()) null else owner.pendingCheck.removeFirst()
                if (id != null) {
                    owner.fetchKeyPackages(id)
                }
            }
            }
            4 -> {
            owner.runLightPass(true)
            owner.checkForUpdates()
            owner.publishStateTimed()
            }
            5 -> { owner.lastSyncTime2 = 0L }
            6 -> { owner.enforceParentRole() }
            7 -> { owner.connectionState = AppPhase.CREATE; owner.publishStateTimed() }
            8 -> { owner.connectionState = AppPhase.LINK; owner.backupKeys = LinkUi(); owner.publishStateTimed() }
            9 -> {
            val style = owner.getKidsStyle()
            owner.getKidsPrefs().edit().putBoolean("intro_${style.key}", true).apply()
            owner.publishStateTimed()
            }
            10 -> { owner.publishStateTimed() }
            // keyBytes is set to null after the call whether or not it held bytes, and the media
            // state is then replaced with a fresh BackupState.
            11 -> { val k = owner.keyBytes; if (k != null) v9.l_2.t0(k); owner.keyBytes = null; owner.mediaState = BackupState(); owner.publishStateTimed() }
            12 -> { owner.activeConversationId = null; owner.publishStateTimed() }
            13 -> { owner.sendLocation(); owner.publishStateTimed() }
            14 -> { if (owner.lastMessageId != null) owner.lastMessageId = null; owner.publishStateTimed() }
            15 -> { owner.activeGroup = null; owner.activePolicy = ChatUiState(); owner.publishStateTimed() }
            16 -> {
            // Any in-flight link attempt is marked cancelled, and getAndSet(null) takes its
            // connection so that only one holder disconnects it.
            owner.cachedSettings?.let { (it.finalValue as? LinkRegistrationClient)?.let { l ->
                l.cancelled = true
                l.activeConnection.getAndSet(null)?.let { ProtocolCodec.disconnectQuietly(it) }
            } }
            owner.cachedSettings = null
            owner.backupKeys = LinkUi()
            // Only the LINK phase falls back to WELCOME, and every other phase is left as it was.
            if (owner.connectionState == AppPhase.LINK) owner.connectionState = AppPhase.WELCOME
            owner.publishStateTimed()
            }
            17 -> { owner.mediaConfig = null; owner.dbHandle = LinkUi(); owner.publishStateTimed() }
            18 -> {
            val banner = owner.banner ?: return
            // updateInProgress stops a second download while one is running.
            if (owner.updateInProgress) return
            // A child may continue only once retryCount3 has reached the banner's versionCode.
            // Otherwise a notice asks for parent approval and nothing is downloaded.
            if (owner.role == "child" && owner.retryCount3 < banner.versionCode) {
                Helpers.publishChatTimed(arrayOf<Any>(), 0, R.string.eng_madre_padre_debe_aprobar, owner)
                return
            }
            val notifier = Notifier(owner.context)
            // Without permission to install packages, the task shows a hint and opens the system
            // settings page for this package, so the action has to be run again after the user
            // grants permission.
            if (!owner.context.packageManager.canRequestPackageInstalls()) {
                var msg = AppText.get(R.string.eng_permite_instalar_desde_chat)
                if (isAutoBlockerEnabled(owner.context)) {
                    msg += " " + AppText.get(R.string.autoblocker_hint)
                }
                owner.activeRole = msg
                owner.publishStateTimed()
                owner.context.startActivity(
                    Intent(
                        Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES,
                        Uri.parse("package:${owner.context.packageName}")
                    ).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                )
                return
            }
            owner.lastSyncTime2 = 0L
            // A stale group is reported to the user as having no connection, and nothing is
            // downloaded.
            if (!owner.isGroupFresh()) {
                owner.activeRole = AppText.get(R.string.eng_sin_conexion_intentalo_mas)
                owner.publishStateTimed()
                return
            }
            // The flag is set before the try and cleared in the finally block, so a download that
            // throws still unblocks later attempts and republishes the state.
            owner.updateInProgress = true
            owner.activeRole = AppText.get(R.string.eng_descargando_version_x, banner.versionName)
            owner.publishStateTimed()
            try {
                val transport = owner.session!!.api.transport
                val request = RetryingRequest(transport::open)
                // The expected SHA-256 is passed along with the target file, and a null result
                // means the download failed. The HTTP status is added to the message when the
                // request recorded one.
                val ok = request.downloadApk(owner.baseUrl, notifier.updateFile, banner.apkSha256)
                owner.activeRole = when {
                    ok == null -> AppText.get(R.string.eng_no_pudo_descargar_actualizacion) +
                        (request.lastStatusCode?.let { " (HTTP $it)" } ?: "") +
                        AppText.get(R.string.eng_intentalo_mas_tarde)
                    // A downloaded file that fails the version check is deleted, so it cannot be
                    // installed later.
                    !notifier.isUpdateValid(banner.versionCode) -> {
                        notifier.updateFile.delete()
                        AppText.get(R.string.eng_actualizacion_no_valida_no)
                    }
                    else -> {
                        val context = notifier.context
                        // The authority is the package name plus ".captures", and it has to match
                        // a FileProvider declared in the manifest, or getUriForFile throws.
                        val uri = FileProvider.getUriForFile(context, context.packageName + ".captures", notifier.updateFile)
                        context.startActivity(
                            Intent(Intent.ACTION_VIEW)
                                .setDataAndType(uri, "application/vnd.android.package-archive")
                                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_GRANT_READ_URI_PERMISSION)
                        )
                        // This if expression is the last value in the else branch, so its text
                        // becomes activeRole.
                        if (isAutoBlockerEnabled(owner.context)) {
                            AppText.get(R.string.autoblocker_hint)
                        } else {
                            AppText.get(R.string.eng_confirma_instalacion_pantalla_android)
                        }
                    }
                }
            } finally {
                owner.updateInProgress = false
                owner.publishStateTimed()
            }
            }
            19 -> { owner.context.getSharedPreferences("family_131", 0).edit().remove("notice").apply(); owner.publishStateTimed() }
            20 -> {
            val banner = owner.banner ?: return
            if (!owner.isGroupFresh()) {
                Helpers.postChatNotice(arrayOf<Any>(), 0, R.string.eng_sin_conexion, owner)
                return
            }
            val transport = owner.session!!.api.transport
            val client = GuardianClient(transport::open)
            val versionCode = banner.versionCode
            // Only version codes from 1 to 999,999,999 are sent. For example, 0 or 1,000,000,000
            // becomes INVALID without any request being made.
            val ok = if (versionCode in 1 until 1_000_000_000) {
                client.send(owner.baseUrl, "POST", "/v1/guardian/updates", "{\"version_code\":$versionCode}\n")
            } else {
                ErrorCode.INVALID
            }
            // The banner's versionCode is recorded only when the server acknowledges the request.
            if (ok == ErrorCode.ACKNOWLEDGED) {
                owner.lastMessageIdOfVersion = banner.versionCode
                Helpers.postChatNotice(arrayOf<Any>(), 0, R.string.eng_le_avisamos_madre_padre, owner)
            } else {
                Helpers.postChatNotice(arrayOf<Any>(), 0, R.string.eng_no_pudo_enviar_peticion, owner)
            }
            owner.publishStateTimed()
            }
            21 -> { owner.active = false; owner.publishStateTimed() }
            22 -> {
            // The stored "until" value is cleared before the send, so the local stop holds even if
            // the group message fails.
            owner.context.getSharedPreferences("family_location", 0).edit().remove("until").apply()
            val gid = owner.currentGroupId()
            val handle = gid?.let { owner.groupHandles[it] }
            if (handle != null) {
                try {
                    // The packet is LocationCodec.MAGIC followed by the bytes 1 and 2. Any failure
                    // to encrypt or send is ignored, and the state is published anyway.
                    val packet = LocationCodec.MAGIC + byteArrayOf(1, 2)
                    owner.countAccepted(handle.encryptApplicationMessage(packet), owner.getGroupMembers(handle), false)
                    owner.saveState()
                } catch (_: Exception) {}
            }
            owner.publishStateTimed()
            }
            23 -> {
            try { owner.getLocalState().delete("shop_order") } catch (_: Exception) {}
            owner.publishStateTimed()
            }
            24 -> { owner.startRequest(ChatMemberLoader.stringOf(R.string.eng_fam_sin_contactos)); owner.publishStateTimed() }
            25 -> {
            owner.enforceParentRole()
            if (!owner.active2) {
                Helpers.publishChatTimed(arrayOf<Any>(), 0, R.string.kid_borrar_pide_permiso, owner)
            } else {
                owner.reset()
            }
            }
            26 -> {
            if (owner.isGroupFresh()) {
                owner.lastPollAt = 0L
                owner.syncOrgs()
            }
            owner.publishStateTimed()
            }
            27 -> {
            val gid = owner.currentGroupId()
            val handle = gid?.let { owner.groupHandles[it] }
            val context = owner.context
            if (handle == null) {
                Helpers.publishChatTimed(arrayOf<Any>(), 0, R.string.eng_fam_sin_grupo, owner)
            } else {
                val now = System.currentTimeMillis()
                val recent = owner.recentEmergencyAt
                // Within 60 s of recentEmergencyAt the earlier timestamp is reused, so repeated
                // presses share one sentAt. With recent at 1,000,000 and now at 1,030,000, sentAt
                // is 1,000,000. With now at 1,070,000, sentAt is now.
                val sentAt = if (recent != null && now - recent < 60_000L) recent else now
                try {
                    owner.countAccepted(handle.encryptApplicationMessage(Messages.encodeTimeStamp(FamilyEmergency(sentAt))), owner.getGroupMembers(handle), false)
                    owner.saveState()
                } catch (e: Exception) { Helpers.publishChatTimed(arrayOf<Any>(), 0, R.string.fam_emergencia_no_salio, owner); return }
                context.getSharedPreferences("family_emergency", 0).edit().putLong("at", sentAt).apply()
                Helpers.publishChatTimed(arrayOf<Any>(), 0, R.string.fam_emergencia_enviada, owner)
                if (owner.role != "child") {
                    val gps = ChatMemberLoader.getLastKnownLocation(context)
                    // A non-child sends a follow-up location only when a last known fix exists and
                    // recentEmergencyAt equals the sentAt just used.
                    if (gps != null && owner.recentEmergencyAt == sentAt) {
                        val loc = FamilyEmergency(
                            atMillis = sentAt,
                            latMicro = (gps.latitude * 1e6).toInt(),
                            lonMicro = (gps.longitude * 1e6).toInt(),
                            accuracyM = gps.accuracy.toInt().coerceIn(0, 0xFFFF)
                        )
                        try {
                            owner.countAccepted(handle.encryptApplicationMessage(Messages.encodeTimeStamp(loc)), owner.getGroupMembers(handle), false)
                            owner.saveState()
                        } catch (_: Exception) {}
                    }
                }
            }
            }
            28 -> {
            // Nothing happens while a code is already pending or the group is stale.
            if (owner.mediaConfig != null || !owner.isGroupFresh()) return
            val session = owner.session!!
            // A loading state is published before the blocking network call, so the UI shows
            // progress while it runs.
            owner.dbHandle = LinkUi(busy = true)
            owner.publishStateTimed()
            val transport = session.api.transport
            when (val code = RemoteApi(transport::open).createDeviceLink(owner.baseUrl)) {
                is OkResult<*> -> {
                    val linkCode = code.value as String
                    // The code is kept together with its elapsed-realtime creation time.
                    owner.mediaConfig = PendingCode(SystemClock.elapsedRealtime(), linkCode)
                    // A deep link is built only when the code matches WEB_INTENT_PATTERN.
                    // Otherwise link stays null and only the message is shown.
                    val link = if (Link.WEB_INTENT_PATTERN.matches(linkCode)) "chatoperia://link/$linkCode" else null
                    owner.dbHandle = LinkUi(
                        link = link,
                        message = if (link == null) AppText.get(R.string.eng_abre_chat_sistema_operia) else null
                    )
                }
                is DeviceLinkFailure -> owner.dbHandle = LinkUi(message = when (code.code) {
                    ErrorCode.QUOTA_EXCEEDED -> AppText.get(R.string.eng_ya_tienes_maximo_telefonos)
                    // A FORBIDDEN failure tells a child to ask permission, while other roles get
                    // the generic failure text.
                    ErrorCode.FORBIDDEN -> {
                        if (owner.role == "child") {
                            AppText.get(R.string.kid_dispositivo_pide_permiso)
                        } else {
                            AppText.get(R.string.eng_no_pudo_crear_codigo)
                        }
                    }
                    else -> AppText.get(R.string.eng_no_pudo_crear_codigo)
                })
            }
            owner.publishStateTimed()
            }
            else -> {
            // The stored emergency time is removed first, so the local state is cleared even if
            // the group message fails.
            owner.context.getSharedPreferences("family_emergency", 0).edit().remove("at").apply()
            val gid = owner.currentGroupId()
            val handle = gid?.let { owner.groupHandles[it] }
            if (handle != null) {
                try {
                    val now = System.currentTimeMillis()
                    // The buffer holds 14 bytes: MAGIC, the bytes 1 and 2, and an 8-byte time in
                    // seconds, so MAGIC must be at most 4 bytes. A longer MAGIC throws, and the
                    // catch below swallows the error.
                    val bytes = ByteBuffer.allocate(14).put(Messages.MAGIC).put(1.toByte()).put(2.toByte()).putLong(now / 1000).array()
                    owner.countAccepted(handle.encryptApplicationMessage(bytes), owner.getGroupMembers(handle), false)
                    owner.saveState()
                } catch (_: Exception) {}
            }
            owner.publishStateTimed()
            }
        }
    }

    // Samsung's Auto Blocker setting; unreadable values count as off.
    private fun isAutoBlockerEnabled(context: Context): Boolean {
        val value = try {
            Settings.Secure.getInt(context.contentResolver, "auto_blocker_enabled", 0)
        } catch (_: Exception) {
            0
        }
        // Only the exact value 1 counts as enabled.
        return value == 1
    }

    constructor(owner: ChatSessionManager, flag: kotlin.Boolean) : this(6, owner)
    constructor(owner: ChatSessionManager, session: ChatSession) : this(2, owner)
}
