/*
 * Stand-in repeating ChatBackupAction's kind 1, the export of an organization's conversations as
 * plain text, which stays out of the build with its class (its kind 0, the account copy's restore,
 * waits on the backup's classes). It reads what the engine holds under the names that stand: the
 * organization among this account's (the kind looks it up among the organization's channels, whose
 * list the engine doesn't keep yet), its group chats and their loaded history. Each line is a
 * message's time, its sender and its text, as the kind writes them.
 */
package app.chat.ui3

import android.net.Uri
import app.util.Helpers
import com.lanledor.chat.kids.R
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class OrgExportAction(private val viewModel: ChatSessionManager, private val code: String, private val uri: Uri) : () -> Unit {
    override fun invoke() {
        val org = viewModel.orgs.firstOrNull { it.id == code }
        val ownStore = viewModel.session?.deviceStore?.store
        if (org == null || ownStore == null) {
            Helpers.sendArrayAndEnd(arrayOf<Any>(), 0, R.string.org_no_pudo, viewModel)
            return
        }
        val conversations = viewModel.groups().values.filter { it.orgId == code }
            .map { Pair(it.displayName(), viewModel.conversationCache[it.storageKey].orEmpty()) }
            .sortedBy { it.first }
        val format = SimpleDateFormat("yyyy-MM-dd HH:mm Z", Locale.ROOT)
        val out = StringBuilder().apply {
            for (line in listOf(org.name, AppText.getString(R.string.org_export_encabezado), format.format(Date()))) {
                append(line)
                append('\n')
            }
            for ((name, messages) in conversations) {
                append("\n# ")
                append(name.replace('\n', ' ').replace('\r', ' '))
                append('\n')
                for (message in messages.sortedBy { it.timestampMillis }) {
                    if (message.deleted) continue
                    append(format.format(Date(message.timestampMillis)))
                    append(" \u00b7 ")
                    val who = if (message.outgoing || message.sender == ownStore) viewModel.groupState.ownName ?: AppText.getString(R.string.org_yo)
                    else viewModel.groupState.findPeer(message.sender)?.let { it.name ?: it.handle } ?: AppText.getString(R.string.eng_miembro)
                    append(who.replace('\n', ' ').replace('\r', ' '))
                    append(": ")
                    // A notice's \u0002 marker is not written.
                    append(message.text.removePrefix("\u0002").replace("\r", "").replace("\n", "\n    "))
                    append('\n')
                }
            }
        }.toString()
        try {
            val stream = viewModel.context.contentResolver.openOutputStream(uri, "wt") ?: throw IOException()
            stream.use { it.write(out.toByteArray(Charsets.UTF_8)) }
            viewModel.startRequest(AppText.getString(R.string.org_exportado))
        } catch (e: Exception) {
            Helpers.sendArrayAndEnd(arrayOf<Any>(), 0, R.string.eng_no_pudo_guardar_archivo_3, viewModel)
        }
        viewModel.publishStateTimed()
    }
}
