package app.chat.ui3

/** El estado de la sala tal como lo muestra la UI. */
data class RoomView(
    @JvmField
    val host: Boolean,
    val open: Boolean,
    val notice: Int,
    val minutesLeft: Int,
    val tiles: ArrayList<Any>,
    val waiting: ArrayList<Any>,
    val sharingSlot: Int?,
    val iShare: Boolean,
    val guests: Int,
)
