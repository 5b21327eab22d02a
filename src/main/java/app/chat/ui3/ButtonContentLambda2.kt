/*
 * Renders one Text label whose string and styling are picked by the fixed caseIndex. The class is
 * exposed as a Function3 so it can fill a content slot that receives a scope, a Composer and
 * change flags. invoke forwards those three arguments to the wrapped content lambda, which ignores
 * the scope and branches on caseIndex at each composition. Cases 0 through 26 read their text
 * through AppStrings.getString, while 27, 28 and every other value use Compose's stringResource.
 */
package app.chat.ui3

import b4.*
import y1.i
import y1.values.*
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import b2.composableOf
import com.lanledor.chat.kids.R

// Label content for buttons and list items, chosen by caseIndex
class ButtonContentLambda2(val caseIndex: Int) : Function3<Any, Composer, Int, Unit> {

    /**
     * Because caseIndex is a val, a given instance takes the same branch on every recomposition.
     * The scope argument is discarded, so any receiver the caller passes yields the same label.
     */
    private val content: @Composable (Any) -> Unit = { _ ->
        when (caseIndex) {
            // Cases that pass only text fall back to Text's defaults for color, style and line
            // count.
            0 -> {
                Text(
                    text = AppStrings.getString(R.string.ms_buscar_actualizacion),
                )
            }

            // Cases 1, 2, 17, 20 and 28 read colorScheme.o from the current MaterialTheme during
            // composition, so the label follows theme changes.
            1 -> {
                Text(
                    text = AppStrings.getString(R.string.mt_nueva),
                    color = MaterialTheme.colorScheme.o,
                )
            }

            2 -> {
                Text(
                    text = AppStrings.getString(R.string.mt_entrar_enlace),
                    color = MaterialTheme.colorScheme.o,
                )
            }

            3 -> {
                Text(
                    text = AppStrings.getString(R.string.mt_enviar),
                )
            }

            // Cases 4, 12 and 21 produce identical output, while case 20 shows the same string
            // with the o color added.
            4 -> {
                Text(
                    text = AppStrings.getString(R.string.ms_cerrar),
                )
            }

            5 -> {
                Text(
                    text = AppStrings.getString(R.string.ms_rechazar),
                )
            }

            6 -> {
                Text(
                    text = AppStrings.getString(R.string.mt_admitir),
                )
            }

            7 -> {
                Text(
                    text = AppStrings.getString(R.string.mt_rechazar_todos),
                )
            }

            8 -> {
                Text(
                    text = AppStrings.getString(R.string.mt_sacar),
                )
            }

            9 -> {
                Text(
                    text = AppStrings.getString(R.string.mt_detener_pantalla),
                )
            }

            10 -> {
                Text(
                    text = AppStrings.getString(R.string.mt_cerrar_entrada),
                )
            }

            // Cases 11 and 13 are identical, so either index gives the same label in
            // colorScheme.w.
            11 -> {
                Text(
                    text = AppStrings.getString(R.string.mt_terminar_todos),
                    color = MaterialTheme.colorScheme.w,
                )
            }

            12 -> {
                Text(
                    text = AppStrings.getString(R.string.ms_cerrar),
                )
            }

            13 -> {
                Text(
                    text = AppStrings.getString(R.string.mt_terminar_todos),
                    color = MaterialTheme.colorScheme.w,
                )
            }

            // Cases 14, 16 and 19 render the same string with default styling.
            14 -> {
                Text(
                    text = AppStrings.getString(R.string.ms_cancelar),
                )
            }

            15 -> {
                Text(
                    text = AppStrings.getString(R.string.mt_crear),
                )
            }

            16 -> {
                Text(
                    text = AppStrings.getString(R.string.ms_cancelar),
                )
            }

            17 -> {
                // maxLines = 1 keeps this label on a single line, and longer text is cut off by
                // Text's default overflow handling.
                Text(
                    text = AppStrings.getString(R.string.mt_compartir_enlace),
                    color = MaterialTheme.colorScheme.o,
                    maxLines = 1,
                )
            }

            18 -> {
                Text(
                    text = AppStrings.getString(R.string.mt_entrar),
                )
            }

            19 -> {
                Text(
                    text = AppStrings.getString(R.string.ms_cancelar),
                )
            }

            20 -> {
                Text(
                    text = AppStrings.getString(R.string.ms_cerrar),
                    color = MaterialTheme.colorScheme.o,
                )
            }

            21 -> {
                Text(
                    text = AppStrings.getString(R.string.ms_cerrar),
                )
            }

            // Cases 22 and 25 share typography.i. The explicit FontWeight.Q overrides whatever
            // weight that style carries.
            22 -> {
                Text(
                    text = AppStrings.getString(R.string.mt_manos_levantadas),
                    fontWeight = FontWeight.Q,
                    style = MaterialTheme.typography.i,
                )
            }

            // Cases 23 and 24 are identical.
            23 -> {
                Text(
                    text = AppStrings.getString(R.string.mt_bajar),
                )
            }

            24 -> {
                Text(
                    text = AppStrings.getString(R.string.mt_bajar),
                )
            }

            25 -> {
                // The modifier adds 6.dp above the text, which shifts only this label down inside
                // its parent.
                Text(
                    text = AppStrings.getString(R.string.mt_mensajes),
                    modifier = Modifier.padding(top = 6.dp),
                    fontWeight = FontWeight.Q,
                    style = MaterialTheme.typography.i,
                )
            }

            26 -> {
                // This label uses colorScheme.s instead of the default content color.
                Text(
                    text = AppStrings.getString(R.string.mt_sin_mensajes),
                    color = MaterialTheme.colorScheme.s,
                )
            }

            // From this case on, text comes from stringResource, which resolves against the
            // composition's local resources instead of going through AppStrings.
            27 -> Text(stringResource(R.string.welcome_create))
            // caseIndex values above 28 or below 0 are not rejected. They reach the else branch
            // and show link_button.
            28 -> Text(stringResource(R.string.link_scan), color = MaterialTheme.colorScheme.o)
            else -> Text(stringResource(R.string.link_button))
        }
    }

    /**
     * content passes through composableOf and is then invoked with the same scope, composer and
     * changed values, so none of the caller's arguments are altered on the way.
     */
    override fun invoke(scope: Any, composer: Composer, changed: Int) {
        // A composable lambda is compiled to a Function3 that also takes the composer and the change flags
        composableOf<Function3<Any, Composer, Int, Unit>>(content).invoke(scope, composer, changed)
    }
}
