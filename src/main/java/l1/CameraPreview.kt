package l1

import androidx.camera.core.CameraSelector
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.view.PreviewView
import androidx.compose.runtime.MutableState
import androidx.lifecycle.LifecycleOwner
import com.google.common.util.concurrent.ListenableFuture
import kotlin.jvm.internal.Ref

/**
 * PreviewBinder kind 3's listener ([kind] 1): once the camera provider is ready, binds a preview of
 * the back camera to [owner], shown in [view]; [handle] gets what lets the preview go (it unbinds
 * it), and [status] shows "ok" or the failure.
 */
class q_2(
    private val future: ListenableFuture<ProcessCameraProvider>,
    private val handle: Ref.ObjectRef<Any?>,
    private val owner: LifecycleOwner,
    private val view: PreviewView,
    private val status: MutableState<Any?>,
    private val kind: Int,
) : Runnable {
    override fun run() {
        try {
            val provider = future.get()
            val preview = Preview.Builder().build()
            preview.surfaceProvider = view.surfaceProvider
            provider.bindToLifecycle(owner, CameraSelector.DEFAULT_BACK_CAMERA, preview)
            handle.element = AutoCloseable { provider.unbind(preview) }
            status.value = "ok"
        } catch (e: Exception) {
            status.value = "${e.javaClass.simpleName} ${e.message ?: ""}".take(120)
        }
    }
}
