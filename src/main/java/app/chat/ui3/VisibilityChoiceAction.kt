/*
 * Saves the directory visibility the user chose. Mode 0 does the work inline: it checks that the
 * group is fresh, sends a PUT with the chosen level through a RemoteApi built on the session's
 * GuardedSession, classifies the response, stores the choice on success and shows a result
 * message. Any other mode only queues a mode-0 copy with submitTask(1, ...).
 */
package app.chat.ui3

import app.call.DeviceStore
import app.call.ErrorCode
import app.call.ErrorParser
import app.call.GuardedSession
import app.call.HttpRequester
import app.call.PrivacyLevels
import app.call.RemoteApi
import app.util.Helpers
import com.lanledor.chat.kids.R
import java.util.Locale

class VisibilityChoiceAction(
    val viewModel: ChatSessionManager,
    val choice: Findable,
    val mode: Int
) : () -> Unit {
    override fun invoke() {
        when (mode) {
            0 -> {
                if (!viewModel.isGroupFresh()) {
                    // Without a fresh group nothing is sent, and publishStateTimed is not called.
                    Helpers.sendArray(arrayOf<Any>(), 0, R.string.eng_sin_conexion, viewModel)
                    return
                }
                // Throws if the view model has no session.
                val session = viewModel.session!!
                val api: HttpRequester = RemoteApi(
                    ServiceCallbackAdapter(
                        1, (session.deviceStore as DeviceStore).session as GuardedSession, GuardedSession::class.java, "open",
                        "open(Ljava/net/URL;)Ljavax/net/ssl/HttpsURLConnection;", 0, 5,
                    ) as (java.net.URL) -> javax.net.ssl.HttpsURLConnection,
                    2,
                    0.toByte()
                )
                val base = viewModel.baseUrl
                val level = choice.value
                val err = when {
                    // A level outside PrivacyLevels.levels is rejected locally, and no request is
                    // made.
                    level !in PrivacyLevels.levels -> ErrorCode.INVALID
                    else -> {
                        // The body is a one-field JSON object holding the level, followed by a
                        // newline, as UTF-8 bytes.
                        val body = "{\"visibility\":\"$level\"}\n".toByteArray(Charsets.UTF_8)
                        val vault = api.send(256, base, "PUT", "/v1/directory/visibility", body)
                        // A null response is treated the same as a rejected level.
                        if (vault == null) ErrorCode.INVALID
                        else ErrorParser.classifyResponse(vault.code, vault.contentType, vault.cacheControl, vault.contentEncoding, vault.body)
                    }
                }
                // Only ACKNOWLEDGED counts as success. Every other code shows
                // eng_no_pudo_guardar_cambio and leaves directoryVisibility unchanged.
                if (err == ErrorCode.ACKNOWLEDGED) {
                    viewModel.directoryVisibility = choice
                    var label = choice.label()
                    // Lower-case the first letter so the label reads naturally inside the message
                    if (label.isNotEmpty()) label = label[0].toString().lowercase(Locale.ROOT) + label.substring(1)
                    // Example: the label "Friends" becomes "friends" before it is passed as the
                    // format argument of eng_listo_x.
                    Helpers.sendArray(arrayOf<Any>(label), 1, R.string.eng_listo_x, viewModel)
                } else {
                    Helpers.sendArray(arrayOf<Any>(), 0, R.string.eng_no_pudo_guardar_cambio, viewModel)
                }
                // Runs after either message, so state is published after every request that was
                // sent.
                viewModel.publishStateTimed()
            }
            else -> viewModel.submitTask(1, VisibilityChoiceAction(viewModel, choice, 0))
        }
    }
}
