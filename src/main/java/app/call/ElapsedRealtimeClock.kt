package app.call

import android.os.SystemClock

/** Reloj monotónico: nanosegundos desde el arranque. */
internal val ElapsedRealtimeClock: () -> Long = SystemClock::elapsedRealtimeNanos
