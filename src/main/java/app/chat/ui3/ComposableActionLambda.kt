/*
 * Supplies four text contents chosen by kind. Kind 0 draws a title in color plus a subtitle in the
 * default color, each with its own typography entry. Kinds 1, 2 and all other values each draw a
 * single action label in color.
 */
package app.chat.ui3

import b4.*
import y1.*
import b2.*
import com.lanledor.chat.kids.R

/**
 * Any kind outside 0–2, negatives included, reaches the else branch and shows the ms_guardar
 * label.
 */
class ComposableActionLambda(val color: Long, val kind: Int) : Function3<Any, b2.o_2, Int, Unit> {
    override fun invoke(scope: Any, composer: b2.o_2, changed: Int) {
        when (kind) {
            0 -> {
                val composerImpl = composer as b2.v
                // Draws only when S allows; its second argument is false exactly when changed
                // masked by 0x11 equals 16. For example, changed 16 gives false and changed 0
                // gives true, and on false V is called instead.
                if (composerImpl.S(changed and 1, (changed and 0x11) != 16)) {
                    val title = AppContext.getString(R.string.ms_cifrado_extremo_extremo)
                    val typographyLocal = y1.l9_2.a
                    y1.g8_2.b(title, null, this.color, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, (composerImpl.j(typographyLocal) as y1.k9_2).i, composerImpl, 0, 0, 131066)
                    y1.g8_2.b(AppContext.getString(R.string.ms_verificar_seguridad), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, (composerImpl.j(typographyLocal) as y1.k9_2).k, composerImpl, 0, 0, 131070)
                } else {
                    composerImpl.V()
                }
                return
            }
            1 -> {
                val composerImpl = composer as b2.v
                if (composerImpl.S(changed and 1, (changed and 0x11) != 16)) {
                    // The three action labels share this argument list, passing color, b4.u_2.R
                    // and the flag 0x180000, and differ only in the string.
                    y1.g8_2.b(AppContext.getString(R.string.ms_descargar), null, this.color, 0L, b4.u_2.R, null, 0L, null, 0L, 0, false, 0, 0, null, composerImpl, 0x180000, 0, 262074)
                } else {
                    composerImpl.V()
                }
                return
            }
            2 -> {
                val composerImpl = composer as b2.v
                if (composerImpl.S(changed and 1, (changed and 0x11) != 16)) {
                    y1.g8_2.b(AppContext.getString(R.string.ms_abrir), null, this.color, 0L, b4.u_2.R, null, 0L, null, 0L, 0, false, 0, 0, null, composerImpl, 0x180000, 0, 262074)
                } else {
                    composerImpl.V()
                }
                return
            }
            else -> {
                val composerImpl = composer as b2.v
                if (composerImpl.S(changed and 1, (changed and 0x11) != 16)) {
                    y1.g8_2.b(AppContext.getString(R.string.ms_guardar), null, this.color, 0L, b4.u_2.R, null, 0L, null, 0L, 0, false, 0, 0, null, composerImpl, 0x180000, 0, 262074)
                } else {
                    composerImpl.V()
                }
                return
            }
        }
    }
}
