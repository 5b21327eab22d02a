package app.chat.ui3

import android.content.Intent
import android.net.Uri
import androidx.activity.compose.LocalActivity
import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.view.PreviewView
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.compose.LocalLifecycleOwner
import app.ui2.PreviewBinder
import b2.runComposable
import com.lanledor.chat.app.AppActivity
import com.lanledor.chat.kids.R
import java.util.concurrent.Executors
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.jvm.internal.Ref

/** ScreenContentLambda 2 restarts it: the scan screen, ScanScreen. */
fun QrScanScreen(s: UiState, e: ChatSessionManager, c: Composer, f: Int) = runComposable(c) { ScanScreen(s, e) }

/**
 * The scan screen (the contacts tab's "Escanear qr invitacion"): while the camera may be used (PreviewBinder 9
 * reads it again on each resume; "Permitir camara", ButtonTextLambda 4, asks for it through LauncherCallback 0),
 * the back camera's preview, whose frames CameraStarter hands to FrameAnalyzer. The first code read is opened
 * in the app as a link (AppActivity's VIEW: an invitation asks to be confirmed), and the screen goes back;
 * "Cerrar" (ButtonTextLambda 3) goes back too. A frame that could not be read says so (ui_no_pudo_abrir_camara).
 */
@Composable
@Suppress("UNUSED_PARAMETER", "UNCHECKED_CAST")
fun ScanScreen(state: UiState, engine: ChatSessionManager) {
    val context = LocalContext.current
    val activity = LocalActivity.current as AppActivity
    val owner = LocalLifecycleOwner.current
    val back = LocalOnBackPressedDispatcherOwner.current?.onBackPressedDispatcher
    val granted = remember { mutableStateOf<Any?>(false) }
    val failure = remember { mutableStateOf<Any?>(null) }
    // Refreshes whether the camera may be used, now and on each resume (the failure shown it keeps).
    DisposableEffect(owner) { PreviewBinder(owner, context, granted, failure, 9).invoke(this) as DisposableEffectResult }
    val ask = rememberLauncherForActivityResult(ActivityResultContracts.RequestPermission()) { granted.value = it }
    Surface(Modifier.fillMaxSize()) {
        Column(Modifier.fillMaxSize().padding(16.dp), horizontalAlignment = Alignment.CenterHorizontally) {
            if (granted.value == true) {
                val view = remember { PreviewView(context) }
                val started = remember { AtomicBoolean(false) }
                // ComposeLambda2 2 (left out), repeated: the camera provider's start, and its stop when the screen goes.
                DisposableEffect(view) {
                    val executor = Executors.newSingleThreadExecutor()
                    val future = ProcessCameraProvider.getInstance(context)
                    val providerRef = Ref.ObjectRef<Any?>()
                    val onFailure: (Any?) -> Any? = { failure.value = AppText.string(R.string.ui_no_pudo_abrir_camara, it!!.javaClass.simpleName) }
                    val onSuccess: (Any?) -> Any? = {
                        activity.handleIntent(Intent(Intent.ACTION_VIEW, Uri.parse(it as String)))
                        back?.onBackPressed()
                    }
                    future.addListener(CameraStarter(future, providerRef, executor, owner, view, started, onFailure, context, onSuccess), context.mainExecutor)
                    ResourceDisposer(8, providerRef, executor)
                }
                AndroidView(ContextPassthrough(view, 0), Modifier.fillMaxWidth().weight(1f))
            } else {
                Button(LauncherCallback(ask as ActivityResultLauncher<Any?>, 0) as () -> Unit) {
                    ButtonTextLambda(4).invoke(this, currentComposer, 0)
                }
            }
            failure.value?.let { Text(it as String, color = MaterialTheme.colorScheme.error) }
            TextButton({ back?.onBackPressed() }, content = ButtonTextLambda(3) as @Composable RowScope.() -> Unit)
        }
    }
}
