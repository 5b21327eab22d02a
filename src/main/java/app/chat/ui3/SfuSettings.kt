/*
 * Holds the small-rooms SFU switch as Compose state and fills it once from the calls preferences.
 */
package app.chat.ui3

import android.content.Context
import androidx.compose.runtime.mutableStateOf

/**
 * Ajuste para forzar el SFU aun con pocos miembros. Se guarda en las preferencias
 * `calls` y se expone en memoria como estado observable.
 */
object SfuSettings {
    /** Clave de la preferencia dentro de `calls`. */
    private const val KEY = "sfu_small_rooms"

    /** El ajuste ya se cargó desde disco en esta vida del proceso. */
    var sfuSmallRoomsLoaded = false

    /** Valor vivo del interruptor; apagado por defecto. */
    val sfuSmallRooms = mutableStateOf(false)

    /**
     * Restaura el ajuste persistido. Solo lee la primera vez; seguro de reinvocar.
     */
    fun loadSfuSmallRooms(ctx: Context) {
      if (!sfuSmallRoomsLoaded) {
        // The flag is set before the read, so later calls skip the disk even when the stored value
        // is false.
        sfuSmallRoomsLoaded = true
        // The application context is used, so any Context may be passed in.
        val prefs = ctx.applicationContext.getSharedPreferences("calls", Context.MODE_PRIVATE)
        sfuSmallRooms.value = prefs.getBoolean(KEY, false)
      }
    }
}
