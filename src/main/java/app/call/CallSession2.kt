/*
 * Owns one reference-counted WebRTC media setup: a PeerConnectionFactory, a local audio track and,
 * for video calls, a camera track fed either by libwebrtc's Camera2 or Camera1 capturers or, in
 * GL-free mode, by a FrameCapturer. acquire runs initialize only for the first holder, and stop
 * calls release when the last holder leaves, which also restores the saved audio mode and
 * speakerphone. On the GL path startNextCamera walks the candidate list, and each attempt is
 * stamped with currentGeneration so delayed checks and capturer events from a replaced camera can
 * be told apart. Screen sharing keeps its own track and is torn down separately.
 */
package app.call

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.media.AudioManager
import android.os.Handler
import android.os.Looper
import android.util.Log
import app.callbacks.CallbackTask
import app.chat.ui3.CallDebugLog
import app.chat.ui3.RunnableTask
import app.dispatch2.TaskDispatcher
import app.tasks.CaptureStartTask
import kotlin.jvm.internal.Ref
import android.os.SystemClock
import org.webrtc.AudioSource
import org.webrtc.AudioTrack
import org.webrtc.Camera1Enumerator
import org.webrtc.Camera2Enumerator
import org.webrtc.CameraVideoCapturer
import org.webrtc.DefaultVideoDecoderFactory
import org.webrtc.DefaultVideoEncoderFactory
import org.webrtc.EglBase
import org.webrtc.HardwareVideoEncoderFactory
import org.webrtc.Logging
import org.webrtc.VideoFrame
import org.webrtc.MediaConstraints
import org.webrtc.PeerConnectionFactory
import org.webrtc.ScreenCapturerAndroid
import org.webrtc.SurfaceTextureHelper
import org.webrtc.VideoSource
import org.webrtc.VideoTrack

/**
 * Sesión de medios compartida: fábrica libwebrtc, pistas de audio/video y captura de cámara.
 * Se cuenta por referencias: [acquire] la inicializa con la primera y [stop] la libera al soltar
 * la última.
 */
class CallSession2(val context: Context) : app.capture.CameraSession {

    /**
     * Main-looper handler that carries the delayed camera checks; release and startNextCamera
     * clear all of its pending posts.
     */
    val mainHandler = Handler(Looper.getMainLooper())
    val audioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager

    /** Whether the call's audio goes to the loudspeaker. */
    var speakerOn: Boolean
        get() = audioManager.isSpeakerphoneOn
        set(value) { audioManager.isSpeakerphoneOn = value }

    /**
     * Number of acquire calls not yet matched by stop; initialize runs on the 0 to 1 step and
     * release on the 1 to 0 step.
     */
    private var refCount = 0
    var eglBase: EglBase? = null
        private set
    /**
     * Created in initialize and null after release; startNextCamera returns early while it is
     * null.
     */
    var factory: PeerConnectionFactory? = null
        private set

    var audioTrack: AudioTrack? = null
        private set
    var videoTrack: VideoTrack? = null
        private set
    /** The local video track while a video call runs (the name the call engine reads it by). */
    val activeCall: VideoTrack? get() = videoTrack

    // Receptor de los cuadros de la pista de video local.
    private val frameSink = TaskDispatcher(24, this)

    private var audioSource: AudioSource? = null
    private var videoSource: VideoSource? = null
    private var cameraCapturer: CameraVideoCapturer? = null
    private var surfaceHelper: SurfaceTextureHelper? = null
    /**
     * Both flags are cleared at the start of every new capture attempt.
     */
    @Volatile private var cameraStarting = false
    @Volatile private var cameraRestarting = false

    // Captura CameraX usada en el modo sin GL.
    private var glCapture: FrameCapturer? = null

    // Compartir PANTALLA (ScreenCapturerAndroid): una pista aparte (screenTrack).
    var screenCapturer: org.webrtc.ScreenCapturerAndroid? = null
    var screenVideoSource: VideoSource? = null
    var screenSurfaceHelper: SurfaceTextureHelper? = null
    var screenTrack: VideoTrack? = null

    private var hardwareH264 = false
    val hasHardwareH264: Boolean get() = hardwareH264
    /**
     * Whether video runs without an EGL context; initialize reads it from preferences only once
     * per process.
     */
    @Volatile var glFree = false
    private var cameraFlipped = false
    /**
     * Bumped by stopCapture and by each startNextCamera attempt, so tasks that carry an older
     * value refer to a capturer that has been stopped.
     */
    @Volatile @JvmField var currentGeneration = 0
    @Volatile private var frameT0 = 0L
    /** Local frames the running capture has delivered (the statistics log's "cap"). */
    @Volatile var capturedFrames = 0L
    /** The first frame of the current camera attempt arrived. */
    @Volatile @JvmField var firstFrameRendered = false
    /** The GL-free capture already tried the other facing after a silent start. */
    @JvmField var fallbackTried = false
    /** Capture broke after it had shown frames, and resumes are being tried. */
    @JvmField var fallbackActive = false
    /**
     * Audio state captured in initialize and written back in release.
     */
    private var savedAudioMode = AudioManager.MODE_NORMAL
    private var savedSpeakerphone = false
    @Volatile var micEnabled = true
    @JvmField
    @Volatile var videoEnabled = false
    @Volatile var isFrontCamera = true

    @Volatile var onError: TextForwarder? = null
    @Volatile var onLog: TextForwarder? = null

    /** Camera resumes posted and not yet run (CameraCallback allows five at a time). */
    @JvmField var pendingResumes = 0

    /** Reusa la sesión compartida (la inicializa una sola vez). */
    @Synchronized
    fun acquire(video: Boolean) {
        // Only the first holder builds the session; if initialize throws, release undoes whatever
        // was created, the exception propagates and refCount stays 0.
        if (refCount == 0) {
            try {
                initialize(video)
            } catch (e: Exception) {
                release(); throw e
            }
        }
        refCount++
    }

    /** [acquire], as a camera's session opens (CoroutineHandler 7). */
    override fun open(withAudio: Boolean) = acquire(withAudio)

    /** Suelta una referencia; se libera al caer la última. */
    @Synchronized
    override fun stop() {
        // Extra stop calls at zero are ignored, so the count never goes negative.
        if (refCount == 0) return
        if (--refCount == 0) release()
    }

    /** The local track's sink: notes when the first frame of the running capture arrives. */
    internal fun onLocalFrame(frame: VideoFrame) {
        capturedFrames++
        if (frameT0 == 0L) {
            frameT0 = SystemClock.elapsedRealtime()
            logMessage("primer cuadro local ${frame.rotatedWidth}x${frame.rotatedHeight}")
        }
    }

    fun logMessage(msg: String) {
        // Si el prefijo antes de ':' coincide con una de las palabras de la lista, el resto no va al log.
        val safeMsg = msg.substringBefore(':', msg)
        // If no prefix is split off, safeMsg equals msg and the line is logged unchanged; a
        // matching prefix is logged as "prefix: …" without the detail.
        val stripped = if (safeMsg != msg && (ScreenShareErrors.keywords.any { kw -> safeMsg == kw })) "$safeMsg: \u2026" else msg
        Log.i("ChatOperiaCall", stripped)
        onLog?.invoke(msg)
    }

    private fun release() {
        // Drops every pending camera check first, so none runs against the objects disposed below.
        mainHandler.removeCallbacksAndMessages(null)
        // Callbacks are cleared so no error or log reaches a caller after teardown.
        onError = null; onLog = null
        CallDebugLog.setProcessSummary("medios: detener cámara")
        stopScreenCapture()
        // Capturers are stopped before the track and source they feed are disposed.
        stopCapture()
        CallDebugLog.setProcessSummary("medios: liberar pistas y fábrica")
        // Any failure while detaching the sink is swallowed so teardown continues.
        try { videoTrack?.removeSink(frameSink) } catch (_: Exception) {}
        videoTrack?.dispose(); videoTrack = null
        videoSource?.dispose(); videoSource = null
        audioTrack?.dispose(); audioTrack = null
        audioSource?.dispose(); audioSource = null
        // The factory and EGL go last, after every track and source created from them has been
        // disposed.
        factory?.dispose(); factory = null
        eglBase?.release(); eglBase = null
        // Restores the audio routing that initialize saved.
        audioManager.isSpeakerphoneOn = savedSpeakerphone
        audioManager.mode = savedAudioMode
    }

    // ---------- inicialización ----------

    private var cameras: List<CameraCandidate> = emptyList()
    /**
     * The value -1 means no candidate has been tried yet.
     */
    private var cameraIndex = -1

    private fun initialize(video: Boolean) {
        // PeerConnectionFactory.initialize runs once per process, guarded by the companion flag,
        // even across release and a later acquire.
        if (!initialized) {
            val options = PeerConnectionFactory.InitializationOptions.builder(context.applicationContext)
                .setInjectableLogger(LogForwarder(ResponseParser(12)), Logging.Severity.LS_INFO)
                .createInitializationOptions()
            PeerConnectionFactory.initialize(options)
            initialized = true
        }
        // La preferencia guardada se lee una sola vez por proceso.
        val cachedGlFree = ProtocolCodec.glFreeCached
        // A cached value wins; otherwise the stored preference, defaulting to true, is read and
        // cached for later sessions.
        glFree = if (cachedGlFree != null) {
            cachedGlFree
        } else {
            val stored = context.applicationContext.getSharedPreferences("chatoperia_video", Context.MODE_PRIVATE)
                .getBoolean("gl_free_v2", true)
            ProtocolCodec.glFreeCached = stored
            stored
        }
        eglBase = EglBase.create()
        // En modo sin GL los codecs no reciben contexto EGL.
        val shared: EglBase.Context? = if (glFree) null else eglBase!!.eglBaseContext
        // ¿El hardware expone un codec H.264? Sólo se registra.
        hardwareH264 = try {
            // Any exception while probing counts as no hardware H.264.
            HardwareVideoEncoderFactory(shared, true, true).supportedCodecs
                .any { it.name.equals("H264", ignoreCase = true) }
        } catch (_: Exception) { false }
        CallDebugLog.logMessage("video: H.264 por hardware " + (if (hardwareH264) "sí" else "no"))
        // The encoder and decoder factories get the shared context, or null in GL-free mode.
        factory = PeerConnectionFactory.builder()
            .setVideoEncoderFactory(DefaultVideoEncoderFactory(shared, true, true))
            .setVideoDecoderFactory(DefaultVideoDecoderFactory(shared))
            .createPeerConnectionFactory()

        // The current mode and speakerphone state are saved before switching to communication
        // mode; speakerphone is turned on only for video calls.
        savedAudioMode = audioManager.mode
        savedSpeakerphone = audioManager.isSpeakerphoneOn
        audioManager.mode = AudioManager.MODE_IN_COMMUNICATION
        audioManager.isSpeakerphoneOn = video

        // Starting state: front camera, video set from the video argument, and mic on.
        videoEnabled = video
        isFrontCamera = true
        micEnabled = true

        // The audio track is created for both voice and video calls.
        val audioSrc = factory!!.createAudioSource(MediaConstraints())
        audioSource = audioSrc
        audioTrack = factory!!.createAudioTrack("a0", audioSrc)

        if (video) {
            // A missing camera permission throws here, which makes acquire release the partly
            // built session.
            if (context.checkSelfPermission(Manifest.permission.CAMERA) !=
                PackageManager.PERMISSION_GRANTED
            ) {
                throw IllegalStateException("camera permission")
            }
            if (glFree) {
                // Sin EGL: captura CameraX que entrega I420 (YUV) — no toca eglBaseContext.
                logMessage("modo de video sin GL (CameraX + I420)")
                // GL-free path: one source and track, capture started with the front camera, then
                // a return that skips the enumerator path below.
                cameraFlipped = false
                val vs = factory!!.createVideoSource(/* isScreencast */ false)
                videoSource = vs
                val track = factory!!.createVideoTrack("v0", vs)
                track.setEnabled(true)
                track.addSink(frameSink)
                videoTrack = track
                frameT0 = 0L
                startGlCapture(true)
                return
            }
            // Cámaras candidatas: las de Camera2 y, de respaldo, las de Camera1.
            val camera2 = Camera2Enumerator(context)
            val camera1 = Camera1Enumerator(false)
            // Each entry pairs a device name with whether it faces front.
            val from2 = camera2.deviceNames.map { it to camera2.isFrontFacing(it) }
            // A Camera1 enumeration failure only leaves its list empty and does not abort
            // initialization.
            val from1 = try {
                camera1.deviceNames.map { it to camera1.isFrontFacing(it) }
            } catch (_: Exception) { emptyList() }
            // Orden: todas las de Camera2 y luego las de Camera1.
            cameras = CameraCandidate.toCandidates(CameraApi.CAMERA2, from2) + CameraCandidate.toCandidates(CameraApi.CAMERA1, from1)
            logMessage("cámaras: " + cameras.joinToString { ResponseParser(13)(it) as String })
            // With no candidates the session cannot send video, so initialization fails.
            if (cameras.isEmpty()) throw IllegalStateException("no camera")
            val vs = factory!!.createVideoSource(/* isScreencast */ false)
            videoSource = vs
            val track = factory!!.createVideoTrack("v0", vs)
            track.setEnabled(true)
            track.addSink(frameSink)
            videoTrack = track
            frameT0 = 0L
            // Set to -1 so the first startNextCamera moves to index 0.
            cameraIndex = -1
            startNextCamera("inicio")
        }
    }

    /** Prueba la SIGUIENTE cámara de [cameras] (detiene la anterior). */
    fun startNextCamera(reason: String) {
        // Cancels the previous attempt's pending check before trying another camera.
        mainHandler.removeCallbacksAndMessages(null)
        stopCapture()
        // There is nothing to feed once the session has been released.
        if (factory == null || videoSource == null) return
        // Once past the last candidate only onError is told; with 3 cameras the fourth call
        // reports failure, and so does every call after it.
        cameraIndex++
        if (cameraIndex >= cameras.size) {
            onError?.invoke("No se pudo usar ninguna cámara de este teléfono.")
            return
        }
        val c = cameras[cameraIndex]
        cameraStarting = false
        cameraRestarting = false
        // Cada intento queda identificado por su generación.
        val gen = ++currentGeneration
        firstFrameRendered = false
        logMessage("cámara ${cameraIndex + 1}/${cameras.size} (${c.api.name.lowercase()}:${c.name}) por: $reason")
        try {
            // A fresh enumerator for the candidate's API is built on every attempt.
            val enumerator = if (c.api == CameraApi.CAMERA2) Camera2Enumerator(context) else Camera1Enumerator(false)
            val events = CameraEventsLogger(CameraCallback(gen, this, 0), gen, this, c)
            val capturer = enumerator.createCapturer(c.name, events)
            if (capturer == null) {
                logMessage("createCapturer devolvió null para ${c.name}")
                // A null capturer is handled by a posted main-thread task rather than inline from
                // here.
                mainHandler.post(RunnableTask(14, this))
                return
            }
            cameraCapturer = capturer
            // Frames are captured into a texture helper on the shared EGL context; GL-free
            // sessions never reach this code.
            val helper = SurfaceTextureHelper.create("capture", eglBase!!.eglBaseContext)
            surfaceHelper = helper
            capturer.initialize(helper, context, videoSource!!.capturerObserver)
            // A null format list counts as empty, and when findClosestSize finds nothing, 1280x720
            // is used at 30 fps.
            val supported = (enumerator.getSupportedFormats(c.name) ?: emptyList())
                .map { it.width to it.height }
            val pick = CameraCandidate.findClosestSize(supported) ?: (1280 to 720)
            logMessage("capturando ${pick.first}x${pick.second}")
            capturer.startCapture(pick.first, pick.second, 30)
            // Revisión diferida de esta cámara (4 s).
            mainHandler.postDelayed(FrameTimeoutTask(gen, this, 0), 4000)
        } catch (e: Exception) {
            logMessage("excepción: ${e.javaClass.simpleName} ${e.message ?: ""}")
            // Failures post the same task type for this generation with tag 1 instead of 0, so it
            // runs on the main thread after this call returns.
            mainHandler.post(FrameTimeoutTask(gen, this, 1))
        }
    }

    /** Camino SIN-GL (CameraX): captura a I420 y alimenta [videoSource] directamente. */
    fun startGlCapture(front: Boolean) {
        // Does nothing without a video source, that is, outside a video session.
        val vs = videoSource ?: return
        stopCapture()
        // Reads the generation that stopCapture just bumped without incrementing again, unlike
        // startNextCamera.
        val gen = currentGeneration
        cameraStarting = false
        firstFrameRendered = false
        // A fresh mutable flag for each capturer, passed into its callback task.
        val firstFrameSeen = Ref.BooleanRef()
        val fc = FrameCapturer(context, vs.capturerObserver, CameraCallback(gen, this, 1), CallbackTask(gen, this, firstFrameSeen, 5))
        glCapture = fc
        fc.active = front
        fc.running = true
        fc.opened = false
        // Start work is posted to the capturer's own handler instead of running on the calling
        // thread.
        fc.handler.post(CaptureStartTask(4, fc, front))
        isFrontCamera = front
        // A retry check for this generation is scheduled 4 s later.
        mainHandler.postDelayed(CameraRetryTask(gen, this, front), 4000)
    }

    private fun stopCapture() {
        currentGeneration++ // invalida las tareas pendientes del capturador anterior
        glCapture?.let {
            // Marks the capturer stopped, posts its shutdown to its handler, then shuts down its
            // executor.
            it.running = false
            it.handler.post(RunnableTask(13, it))
            it.executor.shutdown()
        }
        glCapture = null
        // stopCapture errors are ignored so dispose and helper cleanup still run.
        try { cameraCapturer?.stopCapture() } catch (_: Exception) {}
        cameraCapturer?.dispose(); cameraCapturer = null
        surfaceHelper?.dispose(); surfaceHelper = null
    }

    @Synchronized
    fun stopScreenCapture() {
        // Each step skips objects that are absent, so the call does nothing when no screen share
        // exists.
        try { screenCapturer?.stopCapture() } catch (_: Exception) {}
        try { screenCapturer?.dispose() } catch (_: Exception) {}
        screenCapturer = null
        screenTrack?.dispose(); screenTrack = null
        screenVideoSource?.dispose(); screenVideoSource = null
        screenSurfaceHelper?.dispose(); screenSurfaceHelper = null
    }

    /** Cambia entre cámara frontal y trasera; [onSwitched] recibe si quedó la frontal. */
    fun switchCamera(onSwitched: (Boolean) -> Unit) {
        // GL-free: capture restarts with the other facing and onSwitched is told at once, while
        // the start is still only posted.
        if (glFree) {
            val front = !isFrontCamera
            cameraFlipped = true
            startGlCapture(front)
            onSwitched(front)
            return
        }
        // GL path: without an active capturer nothing switches and onSwitched is never called.
        val capturer = cameraCapturer ?: return
        capturer.switchCamera(CameraSwitchListener(this, onSwitched))
    }

    companion object {
        /**
         * Process-wide flag for the one-time PeerConnectionFactory.initialize, shared by all
         * instances.
         */
        @Volatile private var initialized = false
    }
}
