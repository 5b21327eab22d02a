package com.lanledor.chat.app

import android.app.KeyguardManager
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Typeface
import android.hardware.biometrics.BiometricPrompt
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.CancellationSignal
import android.os.Handler
import android.os.Looper
import android.os.Parcelable
import android.os.PowerManager
import android.os.SystemClock
import android.view.Gravity
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.mutableStateOf
import app.call.ApiResult
import cache.CacheEntry
import app.chat.ui3.ActivityAction
import app.chat.ui3.ActivityCallbacks
import app.chat.ui3.AppContent
import app.chat.ui3.AppLocale
import app.chat.ui3.AppPhase
import app.chat.ui3.AppText
import app.chat.ui3.BiometricCallback
import app.chat.ui3.CallHelpers
import app.chat.ui3.CameraQuirkFlags
import app.chat.ui3.ChatAction
import app.chat.ui3.ChatMemberLoader
import app.chat.ui3.ChatSessionManager
import app.chat.ui3.ClipboardShareAction
import app.chat.ui3.ForegroundReceiver
import app.chat.ui3.NamedList
import app.chat.ui3.RefreshTask
import app.chat.ui3.ReminderHelper
import app.chat.ui3.ResourceDecodeFunction
import app.chat.ui3.StartupFrameListener
import com.lanledor.chat.kids.R
import display.WindowTweaks
import mascot.MascotMood
import app.theme.ImageCache
import app.theme.PoseNames
import java.io.File
import java.util.regex.Pattern

/**
 * Actividad principal: candado de la app, contenido compartido, deep links
 * y precarga de las animaciones de Rocky.
 */
class AppActivity : ComponentActivity() {

    lateinit var engine: ChatSessionManager

    // true cuando entramos por el aviso de una llamada entrante.
    var incomingCall: Boolean = false

    /** true mientras hay un pedido de desbloqueo en curso (evita pedidos en cadena). */
    var authInProgress = false

    /** Pantalla bloqueada por el candado de la app (estado observable por la UI). */
    val lockedState = mutableStateOf(false)

    /** Momento del último onStop (elapsedRealtime). */
    var lastStopTime = 0L

    // Fuerza el bloqueo en el próximo onStart.
    var forceLock = false

    // Último mensaje de error de desbloqueo (null si no hubo error).
    val authError = mutableStateOf<String?>(null)

    val mainHandler = Handler(Looper.getMainLooper())

    val activityToken = ActivityAction(this, 7)

    val lockRunnable = RefreshTask(0, this)

    // Cancela un BiometricPrompt que siga abierto al pasar a segundo plano.
    var cancelSignal: CancellationSignal? = null

    // Pedido de desbloqueo por credenciales del dispositivo.
    val credentialLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) {
        authInProgress = false
        if (it.resultCode == RESULT_OK) {
            setLocked(false)
        }
    }

    val lifecycleFlags = CameraQuirkFlags()

    // true mientras el receptor de pantalla apagada está registrado.
    var screenOffRegistered = false

    val screenOffReceiver = ForegroundReceiver(this)

    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(AppLocale.wrapContext(newBase))
    }

    fun isReady(): Boolean {
        // Una llamada en curso tiene paso libre.
        if (engine.callManager.isActive()) return true
        val s = engine.pickChannel()
        return s.isComplete() || ReminderHelper.bypassLock
    }

    /**
     * Procesa el intent entrante: contenido compartido desde otra app (ACTION_SEND),
     * un link de invitación (chatoperia://invite), un link directo (chatoperia://link) o uno de verificación (chatoperia://verify).
     */
    fun handleIntent(intent: Intent?) {
        if (intent?.getBooleanExtra("open_plans", false) == true) {
            engine.locationPrefs.value = true
        }
        // A message notification opens its chat.
        intent?.getStringExtra("open_chat")?.let { engine.openChat(it); intent.removeExtra("open_chat") }
        // Llamada entrante: se muestra sobre la pantalla de bloqueo y enciende la pantalla.
        if (intent?.getBooleanExtra("incoming_call", false) == true && isReady()) {
            incomingCall = true
            setShowWhenLocked(true)
            setTurnScreenOn(true)
            getSystemService(NotificationManager::class.java)?.cancel(3)
        }
        val action = intent?.action
        if (intent != null && (action == Intent.ACTION_SEND || action == Intent.ACTION_SEND_MULTIPLE)) {
            val urls: List<Uri?> =
                if (action == Intent.ACTION_SEND) {
                    listOfNotNull(
                        if (Build.VERSION.SDK_INT >= 34) {
                            intent.getParcelableExtra(Intent.EXTRA_STREAM, Uri::class.java)
                        } else {
                            @Suppress("DEPRECATION")
                            intent.getParcelableExtra<Parcelable>(Intent.EXTRA_STREAM) as? Uri
                        }
                    )
                } else {
                    if (Build.VERSION.SDK_INT >= 34) {
                        intent.getParcelableArrayListExtra(Intent.EXTRA_STREAM, Uri::class.java).orEmpty()
                    } else {
                        @Suppress("DEPRECATION")
                        intent.getParcelableArrayListExtra<Uri>(Intent.EXTRA_STREAM).orEmpty()
                    }
                }
            // Sólo URIs content:// que no vengan de un proveedor de esta misma app.
            val esValido: (Uri) -> Boolean = {
                it.scheme == "content" &&
                    (it.authority ?: "").substringAfterLast('@')
                        .lowercase() != "com.lanledor.chat.kids" &&
                    !(it.authority ?: "").substringAfterLast('@')
                        .lowercase().startsWith("com.lanledor.chat.kids.")
            }
            val uris = urls.filterNotNull().filter(esValido).take(10)
            val texto = intent.getCharSequenceExtra(Intent.EXTRA_TEXT)?.toString()
                ?.takeUnless { it.isBlank() }
            engine.preferences.value = if (texto == null && uris.isEmpty()) null
            else NamedList(texto, uris)
            setIntent(Intent())
            return
        }
        val uri = intent?.data ?: return
        if (uri.scheme == "chatoperia" && uri.host == "invite") {
            engine.lastSeenFlow.value = uri.toString()
            setIntent(Intent())
            return
        }
        // A safety number's verify link (chatoperia://verify), as the camera reads another phone's code: the safety number screen compares it.
        if (uri.scheme == "chatoperia" && uri.host == "verify") {
            engine.verifyLinkFlow.value = uri.toString()
            setIntent(Intent())
            return
        }
        if (uri.scheme == "chatoperia" && uri.host == "link") {
            val link = uri.toString()
            engine.submitTask(1, ChatAction(engine, link, 0))
            setIntent(Intent())
        }
    }

    /**
     * Pide el desbloqueo del dispositivo: BiometricPrompt en Android 11+ y, si no se puede,
     * la pantalla de credenciales del sistema.
     */
    fun requestDeviceUnlock() {
        if (authInProgress) return
        val keyguard = getSystemService(KeyguardManager::class.java)
        if (keyguard == null || !keyguard.isDeviceSecure) {
            // Dispositivo sin clave/pin/patrón: no hay nada que pedir.
            setLocked(false)
            return
        }
        authInProgress = true
        val onError = ActivityAction(this, 6)
        val onAllow = ActivityCallbacks(this, 4)

        val signal: CancellationSignal? = if (Build.VERSION.SDK_INT >= 30) {
            try {
                val prompt = MascotMood.configure(
                    BiometricPrompt.Builder(this)
                        .setTitle("Brisa Mensajes")
                        .setSubtitle(AppText.get(R.string.app_desbloquea_continuar))
                ).build()
                val newSignal = CancellationSignal()
                prompt.authenticate(newSignal, mainExecutor, BiometricCallback(onError, { onAllow(it) }))
                newSignal
            } catch (_: Exception) {
                null
            }
        } else {
            null
        }
        cancelSignal = signal
        if (signal == null) {
            val intent: Intent? = (getSystemService(Context.KEYGUARD_SERVICE) as? KeyguardManager)
                ?.createConfirmDeviceCredentialIntent(
                    "Brisa Mensajes",
                    AppText.get(R.string.app_desbloquea_continuar),
                )
            if (intent == null) {
                authInProgress = false
                setLocked(false)
                return
            }
            try {
                credentialLauncher.launch(intent)
            } catch (_: Exception) {
                authInProgress = false
                authError.value = AppText.get(R.string.app_no_pudo_pedir_desbloqueo)
            }
        }
    }

    fun setLocked(locked: Boolean) {
        lockedState.value = locked
    }

    override fun onCreate(s: Bundle?) {
        super.onCreate(s)

        // Copia alterada: no se arranca la app, sólo se muestra el aviso.
        if (CallHelpers.isTampered(this)) {
            window.addFlags(WindowManager.LayoutParams.FLAG_SECURE)
            setContentView(
                LinearLayout(this).apply {
                    orientation = LinearLayout.VERTICAL
                    gravity = Gravity.CENTER
                    setPadding(CallHelpers.dpToPx(this@AppActivity, 28), CallHelpers.dpToPx(this@AppActivity, 28), CallHelpers.dpToPx(this@AppActivity, 28), CallHelpers.dpToPx(this@AppActivity, 28))
                    setBackgroundColor(0xFF0B0B0D.toInt())
                    addView(TextView(this@AppActivity).apply {
                        text = AppText.get(R.string.app_copia_alterada)
                        textSize = 22f
                        setTextColor(0xFFD4AF37.toInt())
                        gravity = Gravity.CENTER
                    })
                    addView(TextView(this@AppActivity).apply {
                        text = AppText.get(R.string.app_copia_alterada_detalle)
                        textSize = 15f
                        setTextColor(0xFFEDEBE6.toInt())
                        gravity = Gravity.CENTER
                        setPadding(0, CallHelpers.dpToPx(this@AppActivity, 16), 0, 0)
                    })
                }
            )
            return
        }

        // Si la vez pasada la app se cerró con un error, se muestra el informe guardado.
        val lastCrash: String? = try {
            File(filesDir, "last_crash.txt").takeIf { it.isFile }?.let { it.readText().take(12020) }
        } catch (_: Throwable) { null }
        if (lastCrash != null) {
            window.addFlags(WindowManager.LayoutParams.FLAG_SECURE)
            setContentView(
                LinearLayout(this).apply {
                    orientation = LinearLayout.VERTICAL
                    setPadding(ChatMemberLoader.dpToPx(this@AppActivity, 16), ChatMemberLoader.dpToPx(this@AppActivity, 24), ChatMemberLoader.dpToPx(this@AppActivity, 16), ChatMemberLoader.dpToPx(this@AppActivity, 16))
                    setBackgroundColor(0xFF0B0A09.toInt())
                    addView(TextView(this@AppActivity).apply {
                        text = AppText.get(R.string.app_chat_sistema_operia_cerro)
                        textSize = 20f
                        setTextColor(0xFFD9982C.toInt())
                    })
                    addView(TextView(this@AppActivity).apply {
                        text = AppText.get(R.string.app_este_informe_quedo_solo)
                        textSize = 14f
                        setTextColor(0xFFCCCCCC.toInt())
                        setPadding(0, ChatMemberLoader.dpToPx(this@AppActivity, 8), 0, ChatMemberLoader.dpToPx(this@AppActivity, 8))
                    })
                    addView(
                        ScrollView(this@AppActivity).apply {
                            addView(TextView(this@AppActivity).apply {
                                text = lastCrash
                                textSize = 11f
                                typeface = Typeface.MONOSPACE
                                setTextColor(0xFFFFFFFF.toInt())
                                setTextIsSelectable(true)
                            })
                        },
                        LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f,
                        ),
                    )
                    addView(
                        LinearLayout(this@AppActivity).apply {
                            orientation = LinearLayout.HORIZONTAL
                            setPadding(0, ChatMemberLoader.dpToPx(this@AppActivity, 8), 0, 0)
                            ChatMemberLoader.addButton(this@AppActivity, this, AppText.get(R.string.app_copiar), ClipboardShareAction(this@AppActivity, lastCrash))
                            ChatMemberLoader.addButton(this@AppActivity, this, AppText.get(R.string.app_compartir), ClipboardShareAction(lastCrash, this@AppActivity))
                            ChatMemberLoader.addButton(this@AppActivity, this, AppText.get(R.string.app_continuar), ActivityAction(this@AppActivity, 8))
                        },
                    )
                }
            )
            return
        }

        if (ImageCache.instance == null) ImageCache.instance = ImageCache(
            ActivityCallbacks(this, 0),
            ResourceDecodeFunction(0),
            "rocky"
        )
        if (ImageCache.fallbackInstance == null) ImageCache.fallbackInstance = ImageCache(
            ActivityCallbacks(this, 3),
            ResourceDecodeFunction(1),
            "lola"
        )

        // Las animaciones se leen de los assets una sola vez por proceso.
        if (PoseNames.spriteCacheB == null) {
            val assets = applicationContext.assets
            val testRiv = ChatMemberLoader.readAsset(assets, "rocky-prueba/prueba.riv", 409600)
                ?.takeIf { bytes -> PoseNames.isRiveFile(bytes) }
            val rockyRiv = ChatMemberLoader.readAsset(assets, "rocky/rocky.riv", 409600)
                ?.takeIf { bytes -> PoseNames.isRiveFile(bytes) }
            val animations = PoseNames.poseNames
                .mapNotNull { nombre ->
                    ChatMemberLoader.readAsset(assets, "rocky/$nombre.json", 153600)
                        ?.let { String(it, Charsets.UTF_8) }
                        ?.takeIf { json ->
                            val trimmed = json.trimStart()
                            // Lottie válido y sin imágenes remotas.
                            trimmed.startsWith("{") && trimmed.contains("\"layers\"") && trimmed.contains("\"v\"") &&
                                !Pattern.compile("\"u\"\\s*:\\s*\"(https?:|//)").matcher(trimmed).find()
                        }
                        ?.let { nombre to it }
                }
                .toMap()

            PoseNames.spriteCacheB = CacheEntry().apply {
                this.rockyRiv = rockyRiv
                this.animations = animations
                this.testRiv = testRiv
                description = buildString {
                    append("Rive 11.14.0")
                    append(if (rockyRiv != null) " (rocky.riv)" else " (sin archivo de Rocky)")
                    append(" · Lottie 6.7.1 (${animations.size} animaciones)")
                }
            }.also { precargado ->
                if (rockyRiv != null || animations.isNotEmpty()) {
                    PoseNames.spriteCacheA = precargado
                }
            }
        }

        // Mide el tiempo hasta el primer frame dibujado.
        val startElapsed = SystemClock.elapsedRealtime()
        window.decorView.viewTreeObserver.addOnPreDrawListener(
            StartupFrameListener(this, startElapsed)
        )

        // Evita capturas de pantalla y la vista previa en recientes.
        window.addFlags(WindowManager.LayoutParams.FLAG_SECURE)
        if (Build.VERSION.SDK_INT >= 31) {
            WindowTweaks.apply(window)
        }
        enableEdgeToEdge()

        engine = ReminderHelper.sharedInstance.getChatClient(applicationContext)

        handleIntent(intent)

        setContent {
            AppContent(this, 3)()
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        if (::engine.isInitialized) handleIntent(intent)
    }

    override fun onResume() {
        super.onResume()
        lifecycleFlags.hasPreviewQuirk = false
        lifecycleFlags.hasFlashQuirk = false
    }

    override fun onStart() {
        super.onStart()
        // Los avisos de copia alterada y de fallo no arrancan el motor.
        if (!::engine.isInitialized) return
        val asistenteEncendido = engine.getStorage().appLock
        if (screenOffRegistered) {
            screenOffRegistered = false
            try { unregisterReceiver(screenOffReceiver) } catch (_: Exception) {}
        }
        // Bloquea al volver tras 2 minutos o más fuera, o si se pidió forzar el bloqueo.
        if (asistenteEncendido && !lockedState.value) {
            val away = SystemClock.elapsedRealtime() - lastStopTime
            if (forceLock || away < 0L || away >= 120_000L) {
                setLocked(true)
            }
        }
        forceLock = false
        if (lockedState.value && engine.getStorage().phase == AppPhase.MAIN) {
            requestDeviceUnlock()
        }
        ApiResult.fallbackFactory = activityToken
        getSystemService(NotificationManager::class.java)?.cancel(1)
        getSystemService(NotificationManager::class.java)?.cancel(2)
        mainHandler.post(lockRunnable)
        engine.setSessionActive("screen", true)
        engine.callManager.refresh()
        ReminderHelper.clearTempFiles(ReminderHelper.quinaryInstance, this)
    }

    override fun onStop() {
        if (!::engine.isInitialized) return super.onStop()
        // Al salir ya no se muestra sobre la pantalla de bloqueo.
        incomingCall = false
        setShowWhenLocked(false)
        setTurnScreenOn(false)
        if (ApiResult.fallbackFactory === activityToken) ApiResult.fallbackFactory = null
        mainHandler.removeCallbacks(lockRunnable)
        engine.setSessionActive("screen", false)
        val power = getSystemService(PowerManager::class.java)
        val screenOff = power != null && !power.isInteractive
        val lockEnabled = engine.getStorage().appLock
        val quirks = lifecycleFlags
        val userLeft = quirks.hasFlashQuirk
        quirks.hasFlashQuirk = false
        quirks.hasPreviewQuirk = false
        // Salir a Inicio o apagar la pantalla bloquea de inmediato.
        if (lockEnabled && (userLeft || screenOff)) {
            setLocked(true)
        }
        lastStopTime = SystemClock.elapsedRealtime()
        if (engine.getStorage().appLock && !lockedState.value && !screenOffRegistered) {
            forceLock = false
            val filter = IntentFilter(Intent.ACTION_SCREEN_OFF)
            try {
                if (Build.VERSION.SDK_INT >= 33) {
                    registerReceiver(screenOffReceiver, filter, Context.RECEIVER_NOT_EXPORTED)
                } else {
                    registerReceiver(screenOffReceiver, filter)
                }
                screenOffRegistered = true
            } catch (_: Exception) {
            }
        }
        cancelSignal?.cancel()
        cancelSignal = null
        authInProgress = false
        ReminderHelper.clearTempFiles(ReminderHelper.quinaryInstance, this)
        super.onStop()
    }

    override fun onDestroy() {
        if (screenOffRegistered) {
            screenOffRegistered = false
            try {
                unregisterReceiver(screenOffReceiver)
            } catch (_: Exception) {
            }
        }
        super.onDestroy()
    }

    override fun onUserLeaveHint() {
        val quirks = lifecycleFlags
        // Si la salida la provocó una actividad lanzada por nosotros, no cuenta como salida del usuario.
        if (quirks.hasPreviewQuirk) {
            quirks.hasPreviewQuirk = false
        } else {
            quirks.hasFlashQuirk = true
        }
        super.onUserLeaveHint()
    }

    override fun startActivityForResult(intent: Intent, requestCode: Int, options: Bundle?) {
        lifecycleFlags.hasPreviewQuirk = true
        super.startActivityForResult(intent, requestCode, options)
    }

    companion object {
        @Volatile
        @JvmField
        var sEnabled: Boolean = true
    }
}
