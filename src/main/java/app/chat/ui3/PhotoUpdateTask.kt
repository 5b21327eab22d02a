/*
 * Runs one of two profile jobs as a no-argument function, chosen by which public constructor built
 * it: argument order (Uri, controller) sets mode 0 and (controller, Uri) sets mode 1. Mode 0 saves
 * or clears the own photo, tells every peer in the controller's group state, then starts a request
 * with a status text and publishes state. Mode 1 serializes a key, the device store, a stored
 * seed, the own identity and the peer list into a backup written to the Uri, reporting progress
 * and outcome through the controller's media state.
 */
package app.chat.ui3

import android.net.Uri
import app.sync.BackupPayload
import app.call.DeviceStore
import app.util.Helpers
import com.lanledor.chat.kids.R

class PhotoUpdateTask private constructor(
    private val mode: Int,
    private val controller: ChatSessionManager,
    private val photoUri: Uri?,
) : () -> Unit {
    constructor(photoUri: Uri?, controller: ChatSessionManager) : this(0, controller, photoUri)

    constructor(controller: ChatSessionManager, photoUri: Uri?) : this(1, controller, photoUri)

    override fun invoke(): Unit {
        when (mode) {
            0 -> updatePhoto()
            else -> exportBackup()
        }
    }

    private fun updatePhoto(): Unit {
        val uri = photoUri
        // A null Uri means removal: null bytes are saved, and each peer is later told the photo
        // was removed.
        if (uri == null) {
            controller.savePhoto(null, "own")
        } else {
            val png = Helpers.loadAvatarBytes(controller.context, uri)
                ?: return Helpers.sendArray(arrayOf(), 0, R.string.eng_no_pudo_usar_esa, controller)
            // A failed save returns before any peer is notified or any state is published.
            if (!controller.savePhoto(png, "own")) return
        }
        for (peer in controller.groupState.peers) {
            controller.sendProfileUpdate(peer.account, uri == null)
        }
        val msg = if (uri == null) AppContext.getString(R.string.eng_foto_quitada) else AppContext.getString(R.string.eng_foto_actualizada)
        controller.startRequest(msg)
        controller.publishStateTimed()
    }

    private fun exportBackup(): Unit {
        val uri = photoUri
        var success = false
        val backupPassword = controller.keyBytes
        val session = controller.session
        var storedPassphrase: ByteArray? = null
        val deviceStore = session?.deviceStore
        try {
            val storeHandle = controller.openStore()
            // Any failure opening the store or reading the seed is swallowed and leaves the seed
            // null, so the check below reports the error.
            storedPassphrase = storeHandle?.readDeviceSeed()
        } catch (ignored: Exception) {
        }
        if (backupPassword == null || deviceStore == null || storedPassphrase == null) {
            controller.mediaState = controller.mediaState.copy(
                message = AppContext.getString(R.string.eng_no_pudo_preparar_copia),
            )
            controller.publishStateTimed()
            return
        }
        val groupState = controller.groupState
        if (groupState.ownName == null || groupState.ownHandle == null) {
            controller.mediaState = controller.mediaState.copy(
                message = AppContext.getString(R.string.eng_no_pudo_preparar_copia),
            )
            controller.publishStateTimed()
            return
        }
        // Busy is published before serializing and writing, so observers see the flag while those
        // steps run.
        controller.mediaState = controller.mediaState.copy(busy = true)
        controller.publishStateTimed()
        try {
            val data = deviceStore.store as String
            val keyData = deviceStore.deviceId
            val ownName = groupState.ownName!!
            val ownHandle = groupState.ownHandle!!
            val peers = groupState.peers
            // A Peer holds no presence, typing or queued messages to clear: the backup keeps its account, handle, name and block.
            val anyList = ArrayList(peers)
            val backupPayload = BackupPayload(
                seed = storedPassphrase!!,
                localId = data,
                remoteId = keyData,
                ownName = ownName,
                ownHandle = ownHandle,
                peers = anyList,
            )
            val encryptedData = BackupCodec.serialize(backupPayload, backupPassword!!)
            // Mode "wt" opens the file for writing with truncation; a null stream skips the use
            // block and leaves written null, so the export counts as failed, and a null Uri throws
            // here and is caught as a failure.
            val written = controller.context.contentResolver.openOutputStream(uri!!, "wt")?.use { outputStream ->
                outputStream.write(encryptedData)
            }
            success = written != null
        } catch (e: Exception) {
            success = false
        }
        // The seed copy is zeroed on both outcomes, but the key is zeroed and cleared only on
        // success, so after a failure it stays in keyBytes.
        storedPassphrase.fill(0)
        if (success) {
            backupPassword.fill(0)
            controller.keyBytes = null
            controller.mediaState = BackupUiState(
                stage = 3,
                message = AppContext.getString(R.string.eng_copia_guardada_guarda_clave),
            )
        } else {
            controller.mediaState = controller.mediaState.copy(
                busy = false,
                message = AppContext.getString(R.string.eng_no_pudo_guardar_archivo),
            )
        }
        controller.publishStateTimed()
    }
}
