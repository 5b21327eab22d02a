/*
 * Runs one of four settings actions chosen by mode. Mode 0 stores the content preference. Mode 1
 * performs the server update check, with one retry after a 401, and also refreshes the list of
 * mandatory versions. Mode 2 persists the app-lock flag. Any other mode stores the
 * address-protection preference. In mode 1, enabled is passed to reportQueryError and, when true,
 * suppresses the "already latest" message.
 */
package app.chat.ui3

import android.app.NotificationManager
import app.call.DeviceStore
import app.call.ErrorState
import app.call.GuardedSession
import app.call.RemoteConfigFetcher
import app.call.SealedStore
import app.call.SharedStateHolder
import app.call.UpdateAvailable
import app.util.Helpers
import com.lanledor.chat.kids.R

class UpdateCheckTask(private val viewModel: ChatSessionManager, private val enabled: Boolean, private val mode: Int) : Function0<Unit> {
    override fun invoke() {
        when (this.mode) {
            0 -> {
                viewModel.aliasIndex.value.edit().putBoolean("content", enabled).apply()
                viewModel.resetShowEffective()
            }
            1 -> {
                // Without a fresh group, the error is reported before the session is read, so the
                // `!!` below assumes isGroupFresh returned true.
                if (!viewModel.isGroupFresh()) {
                    ChatSessionManager.reportQueryError(AppText.getString(R.string.eng_sin_sesion_servidor), enabled, viewModel)
                    return
                }

                val currentSession = viewModel.session!!
                // These casts assume that concrete store and session type; any other type throws
                // ClassCastException out of invoke.
                val guardedSession = (currentSession.deviceStore as DeviceStore).session as GuardedSession
                // Gives the fetcher a reference to the guarded session's open method for making
                // its connections.
                val opener = UrlOpenerRef(1, guardedSession, GuardedSession::class.java, "open",
                    "open(Ljava/net/URL;)Ljavax/net/ssl/HttpsURLConnection;", 0, 19)

                var fetcher = RemoteConfigFetcher(opener)
                val endpoints = ChatUtils2.updateEndpoints
                var httpResult = fetcher.checkVersion(viewModel.baseUrl, endpoints.versionPath)

                // Session expired: retry once with a fresh session
                if (httpResult == ErrorState.primary && fetcher.lastStatusCode == 401) {
                    viewModel.lastSyncTime2 = 0L
                    if (!viewModel.isGroupFresh()) {
                        ChatSessionManager.reportQueryError(AppText.getString(R.string.eng_sesion_vencida), enabled, viewModel)
                        return
                    }

                    val newSession = viewModel.session!!
                    val newGuardedSession = (newSession.deviceStore as DeviceStore).session as GuardedSession
                    val retryOpener = UrlOpenerRef(1, newGuardedSession, GuardedSession::class.java, "open",
                        "open(Ljava/net/URL;)Ljavax/net/ssl/HttpsURLConnection;", 0, 18)
                    fetcher = RemoteConfigFetcher(retryOpener)
                    httpResult = fetcher.checkVersion(viewModel.baseUrl, endpoints.versionPath)
                }

                // The mandatory-version list is fetched unless the version check failed. It uses a
                // separate fetcher, so the status code read later still belongs to the version
                // check.
                if (httpResult != ErrorState.primary) {
                    val hubSession = viewModel.session!!
                    val hubGuardedSession = (hubSession.deviceStore as DeviceStore).session as GuardedSession
                    val hubOpener = UrlOpenerRef(1, hubGuardedSession, GuardedSession::class.java, "open",
                        "open(Ljava/net/URL;)Ljavax/net/ssl/HttpsURLConnection;", 0, 2)
                    val result = RemoteConfigFetcher(hubOpener).send(512, viewModel.baseUrl, "GET", endpoints.latestPath, null)

                    // Small ASCII-only JSON body listing the mandatory versions
                    val tokens = if (result != null && result.code == 200 && result.contentType == "application/json" &&
                        result.contentEncoding.isNullOrEmpty() && result.body.size <= 512) {
                        var isPrintable = true
                        val body = result.body
                        for (i in body.indices) {
                            // Kotlin bytes are signed, so a negative value is a byte of 0x80 or
                            // above, meaning non-ASCII.
                            if (body[i] < 0) {
                                isPrintable = false
                                break
                            }
                        }
                        if (isPrintable) {
                            val content = SharedStateHolder.sharedState.value.matchEntire(String(body, qa.a_2.b))
                            if (content != null) {
                                // Group 1 of the shared pattern holds the comma-separated list.
                                // For example, "3,7" becomes [3, 7], and an empty group becomes an
                                // empty list.
                                val tokenArray = content.groupValues[1]
                                if (tokenArray.length == 0) {
                                    emptyList<Int>()
                                } else {
                                    tokenArray.split(',').map { it.toInt() }
                                }
                            } else null
                        } else null
                    } else null

                    // Only a successfully parsed list replaces lockToken and the stored
                    // "mandatory" string. Any failed check keeps the previous values.
                    if (tokens != null) {
                        viewModel.lockToken = tokens
                        viewModel.context.getSharedPreferences("update_check", 0)
                            .edit()
                            .putString("mandatory", tokens.joinToString(","))
                            .apply()
                    }
                }

                // Secondary means no newer version is available. The banner is cleared, and the
                // message is set only when enabled is false.
                if (httpResult == ErrorState.secondary) {
                    viewModel.banner = null
                    if (!enabled) {
                        viewModel.activeRole = AppText.getString(R.string.eng_tienes_version_mas_reciente)
                    }
                    viewModel.publishStateTimed()
                    return
                }

                if (httpResult == ErrorState.primary) {
                    val statusCode = fetcher.lastStatusCode
                    // A null status means no response. 404 means the server has no update. Any
                    // other status is shown as text, such as "HTTP 503".
                    val errorMessage = if (statusCode == null) {
                        AppText.getString(R.string.eng_sin_respuesta_servidor)
                    } else if (statusCode == 404) {
                        AppText.getString(R.string.eng_servidor_no_tiene_actualizacion)
                    } else {
                        "HTTP $statusCode"
                    }
                    ChatSessionManager.reportQueryError(errorMessage, enabled, viewModel)
                    return
                }

                // An available update fills the banner and a message with its version name.
                if (httpResult is UpdateAvailable) {
                    val update = httpResult.update
                    viewModel.banner = update
                    viewModel.activeRole = AppText.getString(R.string.eng_hay_version_nueva_x, update.versionName)
                    viewModel.publishStateTimed()
                    return
                }
                // Any other result type ends here with an exception.
                throw NoWhenBranchMatchedException()
            }
            2 -> {
                // The lock is stored as one byte, 1 or 0. If openStore returns null nothing is
                // written, but initialized is still updated.
                val storeFlag = if (enabled) 1 else 0
                try {
                    val store = viewModel.openStore()
                    store?.let {
                        (it.store as SealedStore).write(byteArrayOf(storeFlag.toByte()), "app_lock")
                    }
                    viewModel.initialized = storeFlag != 0
                    viewModel.resetShowEffective()
                } catch (e: Exception) {
                    // On failure, initialized may keep its old value, and the notification step
                    // below depends on it.
                    Helpers.sendArray(arrayOf<Any>(), 0, R.string.eng_no_pudo_guardar_ajuste, viewModel)
                }

                // Notifications 2 and 6 are cancelled only when the lock was turned on and
                // initialized is true. Failures there are ignored.
                if (storeFlag != 0 && viewModel.initialized) {
                    try {
                        val manager = viewModel.context.getSystemService(NotificationManager::class.java)
                        manager?.let {
                            it.cancel(2)
                            it.cancel(6)
                        }
                    } catch (ignored: Exception) {
                    }
                }
                viewModel.publishStateTimed()
            }
            else -> {
                // Stores the flag before applying the call-address policy, so the policy sees the
                // new value.
                viewModel.groupFlow.value.edit().putBoolean("protect_address", enabled).apply()
                viewModel.applyCallAddressPolicy()
                viewModel.publishStateTimed()
            }
        }
    }
}
