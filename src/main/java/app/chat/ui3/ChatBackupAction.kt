/*
 * Runs one of two background jobs, picked by the private constructor's kind: restoring an account
 * from an encrypted copy file, or writing an organisation's group conversations to a plain-text
 * file. The restore path checks the recovery code and its checksum, refuses to overwrite an
 * identity that is already stored, and reads at most 1 MiB from the Uri. It then derives a file
 * key with HKDF, decrypts with AES-GCM, saves the recovered seed and restores the session. Both
 * paths report progress and errors only by changing fields on the shared ChatSessionManager and
 * calling publishStateTimed or Helpers.sendArrayAndEnd.
 */
package app.chat.ui3

import android.net.Uri
import app.util.Helpers
import com.google.crypto.tink.subtle.AesGcmJce
import com.google.crypto.tink.subtle.Hkdf
import com.lanledor.chat.kids.R
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.security.GeneralSecurityException
import java.security.MessageDigest
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Background step of two screen actions: kind 0 restores an encrypted
 * account copy from [uri] with the recovery code, kind 1 writes the
 * conversations of the organisation [code] to [uri] as plain text.
 */
class ChatBackupAction private constructor(
    private val kind: Int,
    private val viewModel: ChatSessionManager,
    private val uri: Uri,
    private val code: String,
) : () -> Unit {

    /* Organisation export. */
    constructor(viewModel: ChatSessionManager, uri: Uri, code: String) : this(1, viewModel, uri, code)

    /* Backup import. */
    constructor(viewModel: ChatSessionManager, code: String, uri: Uri) : this(0, viewModel, uri, code)

    /**
     * The two public constructors differ only in argument order, so the order in which Uri and
     * code are passed picks the job.
     */
    override fun invoke() {
        when (kind) {
            0 -> {
                val phase = viewModel.connectionState
                // In any other phase the restore does nothing, and the screen state is left
                // unchanged.
                if (phase != AppPhase.LINK && phase != AppPhase.WELCOME) {
                    return
                }
                // Grouping and case are ignored, so "abcd-efgh ijkl" and "ABCDEFGHIJKL" normalize
                // to the same string.
                val normalized = code.uppercase(Locale.ROOT)
                    .filter { it != '-' && it != ' ' && !it.isWhitespace() }
                // 52 base32 characters of key material followed by a 4-character checksum
                val key: ByteArray? =
                    if (normalized.length == 56 &&
                        normalized.all { "ABCDEFGHIJKLMNOPQRSTUVWXYZ234567".indexOf(it) >= 0 }
                    ) {
                        // 52 base32 characters carry 260 bits, enough for 32 bytes, and the last 4
                        // carry 20 bits for a 2-byte checksum. The checksum is compared with
                        // MessageDigest.isEqual against one recomputed from the decoded key.
                        RecoveryCode.decode(32, normalized.substring(0, 52))?.takeIf { decoded ->
                            val check = RecoveryCode.decode(2, normalized.substring(52))
                            check != null && MessageDigest.isEqual(check, RecoveryCode.checksum(decoded))
                        }
                    } else {
                        null
                    }
                if (key == null) {
                    // A wrong length, a character outside the alphabet or a checksum mismatch all
                    // end here with the same message.
                    viewModel.backupKeys = LinkUi(message = AppText.getString(R.string.eng_clave_no_valida_revisa))
                    viewModel.publishStateTimed()
                    return
                }
                val store = viewModel.openStore()
                if (store == null) {
                    viewModel.connectionState = AppPhase.BROKEN
                    viewModel.publishStateTimed()
                    return
                }
                // An identity that cannot be read back counts as present
                val alreadyLinked = try {
                    // A seed that reads back as non-null means this phone is already linked, and
                    // the restore must not replace it.
                    store.readDeviceSeed() != null
                } catch (e: Exception) {
                    true
                }
                if (alreadyLinked) {
                    viewModel.backupKeys = LinkUi(message = AppText.getString(R.string.eng_este_telefono_ya_tiene_2))
                    viewModel.publishStateTimed()
                    return
                }
                // Busy is shown before the file read and decryption, which may take a while, and
                // the phase moves to LINK.
                viewModel.backupKeys = LinkUi(busy = true, message = AppText.getString(R.string.eng_abriendo_copia))
                viewModel.connectionState = AppPhase.LINK
                viewModel.publishStateTimed()

                // Whole file, or null when unreadable or larger than 1 MiB
                val data: ByteArray? = try {
                    viewModel.context.contentResolver.openInputStream(uri)?.use { input ->
                        val buffer = ByteArrayOutputStream()
                        val chunk = ByteArray(16384)
                        var result: ByteArray?
                        while (true) {
                            val read = input.read(chunk)
                            if (read < 0) {
                                result = buffer.toByteArray()
                                break
                            }
                            // The limit is checked before writing, so a file of exactly 1048576
                            // bytes (64 full chunks of 16384) is accepted. One more byte returns
                            // null instead of a truncated copy.
                            if (buffer.size() + read > 1048576) {
                                result = null
                                break
                            }
                            buffer.write(chunk, 0, read)
                        }
                        result
                    }
                } catch (e: Exception) {
                    null
                }

                // Layout: magic (4), version (1), salt (16), encrypted body; the first 21 bytes are authenticated
                val payload = run decode@{
                    if (data == null || key.size != 32) return@decode null
                    val size = data.size
                    // 49 bytes is the 21-byte header plus at least 28 body bytes. The upper bound
                    // repeats the read limit, and the magic and version 1 must match exactly.
                    if (size < 49 || size >= 1048577 ||
                        !data.copyOf(4).contentEquals(CryptoConstants.magic) || data[4] != 1.toByte()
                    ) {
                        return@decode null
                    }
                    val header = data.copyOf(21)
                    val plain = try {
                        // The recovery key is the input key material, bytes 5 to 20 are the salt
                        // and CryptoConstants.domainLabel is the info. The 32-byte output keys
                        // AES-256-GCM.
                        val fileKey = Hkdf.computeHkdf("HmacSha256", key, data.copyOfRange(5, 21), CryptoConstants.domainLabel, 32)
                        // The header is passed as associated data, so a changed magic, version or
                        // salt fails authentication just like a changed body.
                        AesGcmJce(fileKey).decrypt(data.copyOfRange(21, size), header)
                    } catch (e: GeneralSecurityException) {
                        return@decode null
                    }
                    try {
                        // Only IOException and IllegalArgumentException from parsing become null,
                        // and the user then sees the same message as for a failed decryption.
                        CryptoConstants.parse(plain)
                    } catch (e: IOException) {
                        null
                    } catch (e: IllegalArgumentException) {
                        null
                    }
                }
                // The key is wiped once decryption is done, whether or not it succeeded.
                key.fill(0)
                if (payload == null) {
                    viewModel.backupKeys = LinkUi(message = AppText.getString(R.string.eng_no_pudo_abrir_copia))
                    viewModel.publishStateTimed()
                    return
                }
                // The seed is copied, so the copy can be zeroed after saving without touching the
                // payload.
                val identity = (payload.inFlight as ByteArray).copyOf()
                try {
                    store.saveDeviceSeed(identity)
                } catch (e: Exception) {
                    viewModel.backupKeys = LinkUi(message = AppText.getString(R.string.eng_no_pudo_guardar_identidad))
                    viewModel.publishStateTimed()
                    return
                }
                identity.fill(0)
                val restored = viewModel.restoreSession()
                val current = viewModel.session?.deviceStore
                // Success needs all three: the session is restored, and its store and device id
                // equal the copy's store and ids. Otherwise the copy is treated as no longer
                // valid.
                if (restored && current != null && current.store == payload.store && current.deviceId == payload.ids) {
                    viewModel.startMlsIdentity()
                    // The group book is rebuilt from the copy's clock, sender and running list and
                    // saved before the freshness check.
                    viewModel.groupState = Book(payload.clock as String, payload.sender as String, payload.running as List<Peer>)
                    viewModel.saveState2()
                    // Only a fresh group state moves the app to MAIN and starts a sync. Otherwise
                    // the busy state is cleared and the phase stays LINK.
                    if (viewModel.isGroupFresh()) {
                        viewModel.backupKeys = LinkUi()
                        viewModel.connectionState = AppPhase.MAIN
                        viewModel.requestSync(true)
                        Helpers.sendArrayAndEnd(arrayOf<Any>(), 0, R.string.eng_cuenta_restaurada_chats_empiezan, viewModel)
                    } else {
                        viewModel.backupKeys = LinkUi()
                        viewModel.publishStateTimed()
                    }
                } else {
                    // The copy opened but the server no longer knows this identity
                    val superseded = restored && current != null
                    try {
                        // Failures while deleting are swallowed, so the in-memory reset below
                        // always happens.
                        viewModel.openSecureStore().delete(ChatSessionManager.SESSION_RECORD)
                        // The copy's seed goes with it, so that this phone may be restored again.
                        viewModel.openSecureStore().delete(app.call.DeviceStore.DEVICE_SEED_KEY)
                    } catch (e: Exception) {
                    }
                    viewModel.session = null
                    viewModel.groupState = Book()
                    viewModel.connectionState = AppPhase.LINK
                    val message = if (superseded) {
                        AppText.getString(R.string.eng_esa_copia_ya_no)
                    } else {
                        AppText.getString(R.string.eng_no_hay_conexion_servidor)
                    }
                    viewModel.backupKeys = LinkUi(message = message)
                    viewModel.publishStateTimed()
                }
            }

            else -> {
                // The organization among this account's, and its group chats with their loaded history.
                val org = viewModel.orgs.firstOrNull { it.id == code }
                // The export needs both a known organisation id and an open session, whose store
                // tells the user's own messages apart from others'.
                val ownStore = viewModel.session?.deviceStore?.store
                if (org != null && ownStore != null) {
                    // Each group of this organisation is paired with its cached messages, or an
                    // empty list if none are loaded. The pairs are sorted by display name, so the
                    // file order does not depend on map order.
                    val conversations = viewModel.groups().values
                        .filter { it.orgId == code }
                        .map { Pair(it.displayName(), viewModel.conversationCache[it.storageKey].orEmpty()) }
                        .sortedBy { it.first }
                    // The pattern gives minutes plus a numeric zone offset such as +0100, and
                    // Locale.ROOT keeps the digits the same on every device.
                    val format = SimpleDateFormat("yyyy-MM-dd HH:mm Z", Locale.ROOT)
                    val header = listOf(
                        org.name,
                        AppText.getString(R.string.org_export_encabezado),
                        format.format(Date()),
                    )
                    val out = StringBuilder().apply {
                        for (line in header) {
                            append(line)
                            append('\n')
                        }
                        for ((name, messages) in conversations) {
                            append("\n# ")
                            // Line breaks in a name would split the "# " heading, so they become
                            // spaces.
                            append(name.replace('\n', ' ').replace('\r', ' '))
                            append('\n')
                            // Messages are written oldest first, and deleted ones are skipped
                            // entirely.
                            for (message in messages.sortedBy { it.timestampMillis }) {
                                if (!message.deleted) {
                                    var text = message.text
                                    // A notice's \u0002 marker is not written.
                                    if (text.isNotEmpty() && text[0] == '\u0002') text = text.substring(1)
                                    append(format.format(Date(message.timestampMillis)))
                                    append(" \u00b7 ")
                                    // Another member is shown by peer name, then handle, then a
                                    // generic label. Messages that are outgoing or come from the
                                    // user's own store use ownName or the "me" string.
                                    val who = if (!message.outgoing && message.sender != ownStore) {
                                        viewModel.groupState.findPeer(message.sender)?.let { it.name ?: it.handle }
                                            ?: AppText.getString(R.string.eng_miembro)
                                    } else {
                                        viewModel.groupState.ownName ?: AppText.getString(R.string.org_yo)
                                    }
                                    append(who.replace('\n', ' ').replace('\r', ' '))
                                    append(": ")
                                    // Carriage returns are dropped and continuation lines are
                                    // indented by four spaces, so "a\r\nb" becomes "a\n    b" and
                                    // stays under its timestamp line.
                                    append(text.replace("\r", "").replace("\n", "\n    "))
                                    append('\n')
                                }
                            }
                        }
                    }.toString()
                    try {
                        // Mode "wt" truncates the target, so a shorter export leaves no tail of an
                        // older file. A null stream is turned into an IOException and handled by
                        // the same catch block.
                        val stream = viewModel.context.contentResolver.openOutputStream(uri, "wt") ?: throw IOException()
                        stream.use { it.write(out.toByteArray(Charsets.UTF_8)) }
                        viewModel.startRequest(AppText.getString(R.string.org_exportado))
                    } catch (e: Exception) {
                        Helpers.sendArrayAndEnd(arrayOf<Any>(), 0, R.string.eng_no_pudo_guardar_archivo_3, viewModel)
                    }
                    // The state is published after both the success and the failure report.
                    viewModel.publishStateTimed()
                } else {
                    // Reached when the organisation id is unknown or no session is open.
                    Helpers.sendArrayAndEnd(arrayOf<Any>(), 0, R.string.org_no_pudo, viewModel)
                }
            }
        }
    }
}
