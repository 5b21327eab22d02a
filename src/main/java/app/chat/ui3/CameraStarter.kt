package app.chat.ui3

import b2.*
import android.content.Context
import androidx.lifecycle.LifecycleOwner
import androidx.camera.view.PreviewView
import camera.FrameAnalyzer
import java.util.concurrent.ExecutorService
import java.util.concurrent.atomic.AtomicBoolean

class CameraStarter(
    val cameraProviderFuture: c0.b_2<*>,
    val providerRef: kotlin.jvm.internal.Ref.ObjectRef<Any?>,
    val executor: ExecutorService,
    val lifecycleOwner: LifecycleOwner,
    val previewView: PreviewView,
    val started: AtomicBoolean,
    val onFailure: (Any?) -> Any?,
    val context: Context,
    val onSuccess: (Any?) -> Any?
) : Runnable {

    override fun run() {
        try {
            val cameraProvider = cameraProviderFuture.get() as m0.d_2
            providerRef.element = cameraProvider
            val preview = l0.e_2(6).c()
            preview.C(previewView.surfaceProvider)
            val options = l0.e_2(4).b
            // keep only the latest frame while the analyzer is busy
            options.n(z.n0_2.L, 0)
            val analysisConfig = z.n0_2(z.b1_2.a(options))
            z.q0_2.r(analysisConfig)
            val analysis = x.c0_2(analysisConfig)
            analysis.D(executor, FrameAnalyzer(started, onFailure, context, onSuccess))
            cameraProvider.f()
            val backCamera = x.o_2.c
            cameraProvider.c(lifecycleOwner, backCamera, preview, analysis)
        } catch (exception: Exception) {
            onFailure(exception)
        }
    }
}
