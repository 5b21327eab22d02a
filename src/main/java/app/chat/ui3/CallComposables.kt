package app.chat.ui3

import android.Manifest
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ListItem
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import b2.runComposable
import androidx.core.content.FileProvider
import c.CameraHandle
import com.lanledor.chat.kids.R
import java.io.File

/** The screens' shared pieces: small composables, state writes and the launches they start. */
object CallComposables {

    /** A line of text. */
    @JvmStatic
    @Composable
    fun showLabel(text: String) {
        Text(text)
    }

    @JvmStatic
    fun setShown(state: MutableState<in Boolean>, shown: Boolean) {
        state.value = shown
    }

    @JvmStatic
    fun writeIsRecording(state: MutableState<in Boolean>, recording: Boolean) {
        state.value = recording
    }

    @JvmStatic
    fun writeIsLoading(state: MutableState<in Boolean>, loading: Boolean) {
        state.value = loading
    }

    @JvmStatic
    fun writeIsFavorite(state: MutableState<in Boolean>, favorite: Boolean) {
        state.value = favorite
    }

    /**
     * Asks [launcher] for the microphone, and the camera too when [withCamera], where they are not
     * granted yet, and marks [asked] so the launcher's answer goes on; with all granted, runs [then].
     */
    @JvmStatic
    fun requestMissingPermissions(
        launcher: CameraHandle,
        context: Context,
        asked: MutableState<Boolean>,
        withCamera: Boolean,
        then: () -> Unit,
    ) {
        val needed = if (withCamera) listOf(Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA)
        else listOf(Manifest.permission.RECORD_AUDIO)
        val missing = needed.filter { context.checkSelfPermission(it) != PackageManager.PERMISSION_GRANTED }
        if (missing.isEmpty()) {
            then()
        } else {
            asked.value = true
            launcher.launch(missing.toTypedArray())
        }
    }

    /**
     * Makes an empty file in the cache's captures folder for the camera to write the photo to,
     * keeps its path in [photoPath] for the result, and starts the camera through [launcher].
     */
    @JvmStatic
    fun createCaptureFile(context: Context, launcher: CameraHandle, photoPath: MutableState<String?>) {
        val dir = File(context.cacheDir, "captures").apply { mkdirs() }
        val file = File.createTempFile("photo_", ".jpg", dir)
        photoPath.value = file.path
        launcher.launch(FileProvider.getUriForFile(context, context.packageName + ".captures", file))
    }

    /**
     * Opens the kept copy of [attachment] in another app; [opening] is set while its bytes are read.
     * When no app opens it, or its name is refused (an executable), [viewer] is set so that the app's
     * own viewer shows it.
     */
    @JvmStatic
    fun openAttachment(
        attachment: AttachmentDescriptor,
        context: Context,
        chat: ChatSessionManager,
        opening: MutableState<Boolean>,
        viewer: MutableState<Boolean>,
    ) {
        opening.value = true
        chat.fetchObject(attachment.objectId) { bytes ->
            opening.value = false
            val mimeType = FileUtils.mimeTypeOf(attachment.name)
                ?: bytes?.let(FileUtils::detectMimeType) ?: "application/octet-stream"
            val name = FileUtils.sanitizeFileName(attachment.name, mimeType)
            if (bytes == null) {
                chat.scheduleRefresh(AppText.getString(R.string.eng_este_archivo_ya_no))
            } else if (name == null) {
                viewer.value = true
            } else {
                try {
                    val uri = FileProvider.getUriForFile(
                        context, context.packageName + ".captures", FamilyCodec.shared.writeFile(context, name, bytes),
                    )
                    context.startActivity(
                        Intent(Intent.ACTION_VIEW).setDataAndType(uri, FileUtils.normalizeMimeType(mimeType))
                            .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_ACTIVITY_NEW_TASK),
                    )
                } catch (e: ActivityNotFoundException) {
                    viewer.value = true
                } catch (e: Exception) {
                    chat.scheduleRefresh(AppText.getString(R.string.eng_no_pudo_guardar_archivo_2))
                }
            }
        }
    }

    /**
     * The host of the dialogs the engine asks the home for (TabbedHomeContent); the tree holds no
     * body for it, so it shows nothing yet.
     */
    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun showDialogHost(engine: ChatSessionManager, composer: Composer, changed: Int) {
    }

    /**
     * The chats tab (ScreenSwitcher 0): the chats panel, which sends the user to the contacts tab
     * ([toContacts]) when there is no chat yet. [inCall] is set during a call, [openChat] is the
     * account of the chat open beside the list on a wide screen.
     */
    @JvmStatic
    fun showWallpaperPreview(
        state: UiState,
        engine: ChatSessionManager,
        toContacts: Function0<*>,
        inCall: Boolean,
        openChat: String?,
        composer: Composer,
        changed: Int,
    ) = runComposable(composer) {
        Box(Modifier.fillMaxSize()) {
            ChatsPanel(state, engine, openChat ?: "", inCall, toContacts as () -> Unit).invoke(this, currentComposer, 0)
        }
    }

    /**
     * The calls tab (ScreenSwitcher 1); [onCall] calls an account back. The tree holds no body for it
     * (its rows would be CallLogItemContent's, still left out), so it shows nothing yet.
     */
    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun showCallsList(state: UiState, engine: ChatSessionManager, onCall: Function2<*, *, *>, composer: Composer, changed: Int) =
        runComposable(composer) {
        }

    /**
     * The contacts tab (ScreenSwitcher 2): the contacts and the contact requests. The tree holds no
     * body for it (its list would be ContactListContent's, still left out), so it shows nothing yet.
     */
    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun ContactRequests(state: UiState, engine: ChatSessionManager, composer: Composer, changed: Int) = runComposable(composer) {
    }

    /**
     * The settings tab (ScreenSwitcher 3; SettingsContent 2 is its restart lambda): the settings list,
     * the app-lock switch on when [lockEnabled], [setLock] taking the new setting (ReferenceDispatcher 1).
     */
    @JvmStatic
    fun SettingsContent(state: UiState, engine: ChatSessionManager, lockEnabled: Boolean, setLock: Function1<*, *>, composer: Composer, changed: Int) =
        @Suppress("UNCHECKED_CAST")
        runComposable(composer) { SettingsList(state, engine, lockEnabled, setLock as (Boolean) -> Any?) }
}
