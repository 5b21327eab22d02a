package app.chat.ui3

import java.util.TreeMap

    object CallDebugLog {
        @JvmField val lock = Any()
        private val log = ArrayDeque<String>()
        private var state = ChannelState.OFF
        private var reconnectCount = 0      // cuántas veces el canal pasó a RECONNECTING (acumulado)
        private var lastReason = ""         // por qué cayó la última vez; vacío al volver a LIVE
        var lastEvent = ""          // último evento de la llamada
            private set
        var answerCount = 0         // cuántas veces se respondió la llamada
        private var lastStatus = "sin intentar"  // último estado registrado con setStatus
        // Cuándo cambió el estado por última vez (según [clock]).
        private var stateChangedAt = 0L
        // Cuándo llegó el push de llamada entrante; 0 = ninguno pendiente.
        var pushAt = 0L
        // Cuándo llegó el último push, y cuántos llegaron desde que arrancó el proceso.
        var lastPushAt = 0L
        @JvmField var dropCount = 0
        private var connectStartAt = -1L   // cuándo se empieza a conectar, -1 = no hay
        private var callStartAt = -1L      // -1 = no hay
        var pendingCount = 0
        var pendingSince = 0L
        var pending = false
        var retryCount = 0
        var retryAt = 0L
        // Runs of the log's scheduled action (androidx.lifecycle.y0_2 20), and when the last one ran.
        @JvmField var invocationCount = 0
        @JvmField var lastInvocationTime = 0L
        // Cronometraje por etiqueta (ver [recordTiming]).
        private val timings = TreeMap<String, TimeRange>()
        // Reloj en ms; reemplazable.
        @Volatile var clock: () -> Long = { System.currentTimeMillis() }
    
        private fun sanitize(text: String): String = text.replace('\n', ' ').take(120)
    
        /** Evento de nivel de llamada; se guarda como último evento y en el registro. */
        @JvmStatic fun logCallEvent(text: String) { synchronized(lock) { lastEvent = sanitize(text); if (log.size >= 60) log.removeFirst(); log.addLast("${clock.invoke() / 1000}s llamada: ${sanitize(text)}") } }
    
        /** Se contestó la llamada. */
        fun recordAnswer() {
            val t: Long
            synchronized(lock) { answerCount++; t = pushAt; pushAt = 0L }
            // Tiempo desde el push hasta la pantalla.
            if (t > 0) recordTiming(clock.invoke() - t, "llamada entrante: push → pantalla")
        }
    
        fun setState(newState: ChannelState, reason: String) {
            val cleanReason = sanitize(reason)
            synchronized(lock) {
                if (newState != state || !cleanReason.equals(lastReason)) {
                    if (newState == ChannelState.RECONNECTING) { reconnectCount++; lastReason = cleanReason }
                    if (newState == ChannelState.LIVE) lastReason = ""   // conectó bien: ya no hay razón de caída pendiente
                    if (newState != state) stateChangedAt = clock.invoke()
                    state = newState
                    if (log.size >= 60) log.removeFirst()
                    log.addLast("${clock.invoke() / 1000}s canal: ${newState.name.lowercase()}${if (reason.isEmpty()) "" else " ($cleanReason)"}")
                }
            }
        }
    
        /** Marca cuándo empieza a conectarse. */
        fun setConnectStart(startAtMillis: Long) { synchronized(lock) { connectStartAt = startAtMillis } }
    
        /** Anotación genérica en el registro. */
        fun logMessage(text: String) { synchronized(lock) { if (log.size >= 60) log.removeFirst(); log.addLast("${clock.invoke() / 1000}s ${sanitize(text)}") } }
    
        /** Igual que [logMessage]. */
        fun log(text: String) = logMessage(text)

        /** Igual que [logMessage]. */
        fun logTrace(text: String) {
            synchronized(lock) { if (log.size >= 60) log.removeFirst(); log.addLast("${clock.invoke() / 1000}s ${sanitize(text)}") }
        }
    
        /** Lo que la llamada está haciendo ahora: el mismo estado que [setStatus]. */
        fun setProcessSummary(text: String) = setStatus(text)

        /** Último estado del intento de llamada. */
        fun setStatus(text: String) { synchronized(lock) { lastStatus = sanitize(text) } }
    
        /** Lo que muestra el diagnóstico de conexión: el canal, sus caídas, los tiempos y los últimos eventos. */
        fun report(): String = synchronized(lock) {
            (listOf("canal $state · caídas $reconnectCount" + (if (lastReason.isEmpty()) "" else " · $lastReason"), "estado: $lastStatus") +
                timings.map { (label, t) -> "$label: ${t.last} ms (máx ${t.max}, ${t.count}×)" } + log.reversed()).joinToString("\n")
        }

        /** Registra [ms] en el cubo [label]: último valor, máximo y cuántas veces. */
        @JvmStatic fun recordTiming(ms: Long, label: String) {
            synchronized(lock) {
                val t = timings.getOrPut(label) { TimeRange() }
                t.count += 1; t.last = ms
                if (ms > t.max) t.max = ms
            }
        }
    }
