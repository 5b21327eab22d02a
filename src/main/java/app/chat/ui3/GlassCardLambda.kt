/*
 * Holds one of two composable behaviours in a single Function3, chosen by the constructor and
 * stored in kind. Kind 0 emits a title line and then one text line per entry of
 * ChatViewState.members. Kind 1 returns a Modifier that draws behind content, driven by a u0.c_2
 * value started at 1.0f. In both branches p2 must be a b2.v, and kind 0 also needs p3 to be an
 * Int.
 */
package app.chat.ui3

import u0.*
import y1.*
import b2.*
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.dp
import com.lanledor.chat.kids.R

// kind 0: contenido de la tarjeta con la lista de miembros; kind 1: modificador de borde animado.
class GlassCardLambda : Function3<Any, Any, Any, Any> {
    /**
     * Set only by the constructors; invoke treats any value other than 0 as the border branch.
     */
    val kind: Int
    val color: Long
    /**
     * Holds a ChatViewState for kind 0 and an AnimationLevel for kind 1, and invoke casts it to
     * match.
     */
    val payload: Any

    constructor(accent: Long, account: ChatViewState) {
        kind = 0
        color = accent
        payload = account
    }

    // Borde animado: un Animatable dibujado detrás del contenido.
    constructor(level: AnimationLevel, color: Long) {
        kind = 1
        payload = level
        this.color = color
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any, p2: Any, p3: Any): Any {
        when (kind) {
            0 -> {
                val cs = payload as ChatViewState
                val composer = p2 as b2.v
                val changed = p3 as Int
                // Passes bit 0 of changed and whether changed and 0x11 differs from 16, so changed
                // = 16 gives false; when S returns false, V runs instead.
                if (composer.S(changed and 1, (changed and 0x11) != 16)) {
                    val title = AppStrings.getString(R.string.ms_miembros)
                    val titleStyle = (composer.j(y1.l9_2.a) as y1.k9_2).i
                    y1.g8_2.b(
                        title,
                        null, color, 0L, null, null, 0L, null, 0L, 0, false,
                        0, 0, titleStyle, composer, 0, 0, 0x1fffa,
                    )
                    for (member in cs.members) {
                        // A member with no entry in names still gets a line, showing the
                        // ms_miembro fallback text.
                        val alpha = cs.names.get(member) as String? ?: AppStrings.getString(R.string.ms_miembro)
                        val memberStyle = (composer.j(y1.l9_2.a) as y1.k9_2).j
                        y1.g8_2.b(
                            alpha,
                            Modifier.padding(vertical = 4.dp),
                            0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0,
                            memberStyle, composer, 0x30, 0, 0x1fffc,
                        )
                    }
                } else {
                    composer.V()
                }
                return Unit
            }
            else -> {
                val level = payload as AnimationLevel
                val composer = p2 as b2.v
                // Paired with p(false) before the return, so the two calls must stay matched.
                composer.b0(-105453748)
                var remembered = composer.P()
                val empty = b2.n_2.a
                // Only on the first pass, when P returns the sentinel b2.n_2.a, is the value built
                // and stored with m0.
                if (remembered === empty) {
                    remembered = u0.d_2.a(1.0f)
                    composer.m0(remembered)
                }
                val animatable = remembered as u0.c_2
                // Uses or, not ||, so h and d both run on every call.
                val effectChanged = composer.h(animatable) or composer.d(level.ordinal)
                var effect = composer.P()
                if (effectChanged || effect === empty) {
                    effect = BorderAnimationEffect(animatable, level, null)
                    composer.m0(effect)
                }
                b2.b_2.f(composer, effect as Function2<Any?, Any?, Any?>, Unit)
                val animatableChanged = composer.h(animatable)
                // The drawer is rebuilt when the animatable, the color or the level ordinal
                // changes.
                val drawChanged = animatableChanged or composer.e(color) or composer.d(level.ordinal)
                var canvasDrawer = composer.P()
                if (drawChanged || canvasDrawer === empty) {
                    val drawer = CanvasDrawer(animatable, androidx.compose.ui.graphics.Color(color.toULong()), level, 1)
                    composer.m0(drawer)
                    canvasDrawer = drawer
                }
                val modifier = Modifier.drawBehind(canvasDrawer as DrawScope.() -> Unit)
                composer.p(false)
                return modifier
            }
        }
    }
}
