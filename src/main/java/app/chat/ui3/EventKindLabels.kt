package app.chat.ui3

import com.lanledor.chat.kids.R

/** The label of each kind of family calendar event. */
object EventKindLabels {
    @JvmField
    val labels: Map<EventKind, Int> = mapOf(
        EventKind.BIRTHDAY to R.string.fam_tipo_cumple,
        EventKind.APPOINTMENT to R.string.fam_tipo_cita,
        EventKind.EVENT to R.string.fam_tipo_evento,
    )
}
