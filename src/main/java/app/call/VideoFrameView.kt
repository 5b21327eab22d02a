package app.call

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.widget.ImageView
import app.chat.ui3.ActionRunnable
import app.chat.ui3.CallDebugLog
import app.chat.ui3.NamedThreadFactory
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.atomic.AtomicBoolean
import org.webrtc.VideoFrame
import org.webrtc.VideoSink

class VideoFrameView(context: Context) : ImageView(context), VideoSink {
    internal val mainHandler = Handler(Looper.getMainLooper())
    internal val renderPending = AtomicBoolean(false)

    @Volatile
    internal var pixels: IntArray? = null

    @Volatile
    private var lastRenderTime: Long = 0
    private var failureCount = 0
    internal var lastBitmap: Bitmap? = null

    @Volatile
    private var targetFps = 24

    // Se limpia al volver a la ventana; si sigue fuera, los cuadros se descartan.
    @Volatile
    @JvmField
    var wasDetached: Boolean = false

    // Resolución de escalado según el modo.
    @Volatile
    internal var targetHeight = 720

    // Registro de la última falla, para ver la causa real desde el panel de debug.
    @Volatile
    var lastFailure = ""
        private set

    @Volatile
    var framesDrawn: Long = 0
        internal set

    @Volatile
    var framesSeen: Long = 0
        private set

    @Volatile
    var skippedReleased: Long = 0
        private set

    @Volatile
    var lastBuffer: String = ""
        private set

    @Volatile
    internal var mirrored = false

    init {
        // Llena el contenedor recortando los bordes, sin dejar zonas negras.
        scaleType = ScaleType.CENTER_CROP
        setBackgroundColor(Color.BLACK)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        wasDetached = false
    }

    override fun onFrame(frame: VideoFrame) {
        framesSeen++
        val buffer = frame.buffer
        lastBuffer = when (buffer) {
            is VideoFrame.TextureBuffer -> "TextureBuffer/" + buffer.type
            is VideoFrame.I420Buffer -> "I420"
            else -> buffer.javaClass.getSimpleName()
        }
        val now = System.currentTimeMillis()
        // Si ya se desvinculó, no hay nada visible que dibujar.
        if (wasDetached && !this.isAttachedToWindow()) {
            skippedReleased++
            return
        }
        if (now - lastRenderTime < 1000 / targetFps) return
        // Un solo cuadro en conversión a la vez.
        if (!renderPending.compareAndSet(false, true)) return
        lastRenderTime = now
        frame.retain()
        renderExecutor.execute(ActionRunnable(25, frame, this))
    }

    /** Cambia a encuadre completo, con más resolución y cuadros/segundo. */
    fun setFit(fit: Boolean) {
        this.scaleType = if (fit) ScaleType.FIT_CENTER else ScaleType.CENTER_CROP
        this.targetHeight = if (fit) 1280 else 720
        this.targetFps = if (fit) 30 else 24
    }

    fun setMirror(mirror: Boolean) {
        this.mirrored = mirror
    }

    /** Registra la falla para el panel de debug. */
    fun recordFailure(e: String) {
        this.lastFailure = e.take(120)
        // Registra solo las primeras tres fallas.
        if (failureCount++ < 3) CallDebugLog.log("video: visor por software falló: " + this.lastFailure)
    }

    companion object {
        // Pool compartido de 1 a 4 hilos según los núcleos disponibles.
        private val renderExecutor: ExecutorService = Executors.newFixedThreadPool(
            Runtime.getRuntime().availableProcessors().coerceIn(1, 4),
            NamedThreadFactory(4)
        )
    }
}
