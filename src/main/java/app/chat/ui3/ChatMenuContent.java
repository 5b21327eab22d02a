/*
 * Renders one chat-menu composable slot, and the index given at construction fixes its content.
 * Compose calls invoke with the Composer and the changed-flags integer, and the switch picks one
 * of 29 numbered branches or the default. Each branch first asks the composer whether it must run
 * and skips its group if not. Otherwise it emits a localized string through y1.g8_2.b, or for
 * index 11 a camera icon through ComponentsBridge.icon. Only branches 9 and 11 read theme values
 * from the composition.
 */
package app.chat.ui3;

import com.lanledor.chat.kids.R;

import androidx.compose.material3.Typography;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import app.theme.EditionPalette;
import app.theme.ThemeColorsKey;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/** Composable content of the chat menu entries, chosen by index. */
public final class ChatMenuContent implements Function2 {
    /**
     * Set once by the constructor and final, so an instance renders the same branch on every call.
     */
    public final int index;

    public ChatMenuContent(int i) {
        this.index = i;
    }

    /**
     * obj must be a Composer and obj2 an Integer; other types throw ClassCastException, and a null
     * obj2 throws when it is unboxed.
     */
    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Declared once and reassigned inside each branch, which works because every branch
        // returns before leaving the switch.
        int intValue;
        // Indexes 0 through 28 have their own branch, and any other value, negative ones included,
        // falls to default.
        switch (this.index) {
            case 0:
                Composer composer = (Composer) obj;
                intValue = (Integer) obj2;
                // The test reads only the two low bits: with flags 2, (2 & 3) is 2, so the first
                // argument is false and the second is 0. This is the one case where the composer
                // may report that the body can be skipped.
                if (!composer.shouldExecute((intValue & 3) != 2, intValue & 1)) {
                    // Skipping the group keeps what the previous composition emitted instead of
                    // re-running the text call.
                    composer.skipToGroupEnd();
                } else {
                    // The string is resolved with no format arguments. The other arguments match
                    // those of most text branches, so the resource alone sets the visible text.
                    y1.g8_2.b(AppText.getString(R.string.ms_verificar_seguridad, new Object[0]), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142);
                }
                return Unit.INSTANCE;
            case 1:
                Composer composer2 = (Composer) obj;
                intValue = (Integer) obj2;
                // With flags 1, (1 & 3) is 1, not 2, so the first argument is true and
                // shouldExecute is asked to run the body.
                if (!composer2.shouldExecute((intValue & 3) != 2, intValue & 1)) {
                    composer2.skipToGroupEnd();
                } else {
                    // Index 1 maps to R.string.kid_restablecer_titulo, and R.string ids are
                    // checked at build time rather than here.
                    y1.g8_2.b(AppText.getString(R.string.kid_restablecer_titulo, new Object[0]), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer2, 0, 0, 262142);
                }
                return Unit.INSTANCE;
            case 2:
                Composer composer3 = (Composer) obj;
                intValue = (Integer) obj2;
                // The skip check comes before any lookup, so a skipped branch does no resource
                // work at all.
                if (!composer3.shouldExecute((intValue & 3) != 2, intValue & 1)) {
                    composer3.skipToGroupEnd();
                } else {
                    // Index 2 maps to R.string.ms_fondo_este_chat. Callers pick content only by
                    // number, so reordering cases would change the text an existing index shows.
                    y1.g8_2.b(AppText.getString(R.string.ms_fondo_este_chat, new Object[0]), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer3, 0, 0, 262142);
                }
                return Unit.INSTANCE;
            case 3:
                Composer composer4 = (Composer) obj;
                intValue = (Integer) obj2;
                // With flags 4, (4 & 3) is 0, so the body runs; bits above the lowest two never
                // affect this check.
                if (!composer4.shouldExecute((intValue & 3) != 2, intValue & 1)) {
                    composer4.skipToGroupEnd();
                } else {
                    // The composer is passed as the fifteenth argument, after fourteen text
                    // parameters and before three ints, and that position must be kept if
                    // arguments are edited.
                    y1.g8_2.b(AppText.getString(R.string.ms_miembros, new Object[0]), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer4, 0, 0, 262142);
                }
                return Unit.INSTANCE;
            case 4:
                Composer composer5 = (Composer) obj;
                intValue = (Integer) obj2;
                if (!composer5.shouldExecute((intValue & 3) != 2, intValue & 1)) {
                    composer5.skipToGroupEnd();
                } else {
                    y1.g8_2.b(AppText.getString(R.string.ms_agregar_personas, new Object[0]), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer5, 0, 0, 262142);
                }
                return Unit.INSTANCE;
            case 5:
                Composer composer6 = (Composer) obj;
                intValue = (Integer) obj2;
                if (!composer6.shouldExecute((intValue & 3) != 2, intValue & 1)) {
                    composer6.skipToGroupEnd();
                } else {
                    // The trailing ints 0, 0 and 262142 are the same in every plain text branch.
                    // Only branch 9 differs, because it also supplies a modifier, color and style.
                    y1.g8_2.b(AppText.getString(R.string.ms_su_cuenta_pasara_ser, new Object[0]), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer6, 0, 0, 262142);
                }
                return Unit.INSTANCE;
            case 6:
                Composer composer7 = (Composer) obj;
                intValue = (Integer) obj2;
                if (!composer7.shouldExecute((intValue & 3) != 2, intValue & 1)) {
                    composer7.skipToGroupEnd();
                } else {
                    // Uses R.string.ms_quitar_personas, the same resource as branch 18, so editing
                    // that string changes both entries.
                    y1.g8_2.b(AppText.getString(R.string.ms_quitar_personas, new Object[0]), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer7, 0, 0, 262142);
                }
                return Unit.INSTANCE;
            case 7:
                Composer composer8 = (Composer) obj;
                intValue = (Integer) obj2;
                // With flags 6, (6 & 3) is 2 and (6 & 1) is 0, which is the same skippable
                // combination as flags 2.
                if (!composer8.shouldExecute((intValue & 3) != 2, intValue & 1)) {
                    composer8.skipToGroupEnd();
                } else {
                    // Uses R.string.ms_salir_grupo, a different resource from branch 22's
                    // ms_salir_grupo_2.
                    y1.g8_2.b(AppText.getString(R.string.ms_salir_grupo, new Object[0]), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer8, 0, 0, 262142);
                }
                return Unit.INSTANCE;
            case 8:
                Composer composer9 = (Composer) obj;
                intValue = (Integer) obj2;
                if (!composer9.shouldExecute((intValue & 3) != 2, intValue & 1)) {
                    composer9.skipToGroupEnd();
                } else {
                    y1.g8_2.b(AppText.getString(R.string.ms_reportar, new Object[0]), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer9, 0, 0, 262142);
                }
                return Unit.INSTANCE;
            case 9:
                Composer composer10 = (Composer) obj;
                intValue = (Integer) obj2;
                if (!composer10.shouldExecute((intValue & 3) != 2, intValue & 1)) {
                    composer10.skipToGroupEnd();
                } else {
                    // Unlike the other text branches, this one passes the result of a_2.l on
                    // Modifier.Companion with 14 and 6. It also passes the palette's text color
                    // from ThemeColorsKey.instance and the titleSmall style read from y1.l9_2.a,
                    // with its own trailing ints 48, 0 and 131064. Because it reads these
                    // composition locals, the branch depends on whatever values the surrounding
                    // composition provides.
                    y1.g8_2.b(AppText.getString(R.string.ms_cifrado_extremo_extremo, new Object[0]), androidx.compose.foundation.layout.a_2.l(Modifier.Companion, 14, 6), ((EditionPalette) composer10.consume(ThemeColorsKey.instance)).text, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, ((Typography) composer10.consume(y1.l9_2.a)).getTitleSmall(), composer10, 48, 0, 131064);
                }
                return Unit.INSTANCE;
            case 10:
                Composer composer11 = (Composer) obj;
                intValue = (Integer) obj2;
                // With flags 7, (7 & 3) is 3 and (7 & 1) is 1, so this branch runs.
                if (!composer11.shouldExecute((intValue & 3) != 2, intValue & 1)) {
                    composer11.skipToGroupEnd();
                } else {
                    y1.g8_2.b(AppText.getString(R.string.ms_tomar_foto, new Object[0]), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer11, 0, 0, 262142);
                }
                return Unit.INSTANCE;
            case 11:
                Composer composer12 = (Composer) obj;
                intValue = (Integer) obj2;
                if (!composer12.shouldExecute((intValue & 3) != 2, intValue & 1)) {
                    composer12.skipToGroupEnd();
                } else {
                    // This is the only branch that draws an icon instead of text. It passes
                    // CanvasState.CAMERA tinted with the palette's text color, then 20, 1.5f, two
                    // nulls, the composer and the ints 3462 and 48.
                    ComponentsBridge.icon(CanvasState.CAMERA, ((EditionPalette) composer12.consume(ThemeColorsKey.instance)).text, 20, 1.5f, null, null, composer12, 3462, 48);
                }
                return Unit.INSTANCE;
            case 12:
                Composer composer13 = (Composer) obj;
                intValue = (Integer) obj2;
                if (!composer13.shouldExecute((intValue & 3) != 2, intValue & 1)) {
                    composer13.skipToGroupEnd();
                } else {
                    // Indexes 12 through 15 show media-option texts (ms_galeria,
                    // ms_foto_calidad_original, ms_video, ms_documento), all through the same
                    // plain text call as branch 0.
                    y1.g8_2.b(AppText.getString(R.string.ms_galeria, new Object[0]), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer13, 0, 0, 262142);
                }
                return Unit.INSTANCE;
            case 13:
                Composer composer14 = (Composer) obj;
                intValue = (Integer) obj2;
                if (!composer14.shouldExecute((intValue & 3) != 2, intValue & 1)) {
                    composer14.skipToGroupEnd();
                } else {
                    y1.g8_2.b(AppText.getString(R.string.ms_foto_calidad_original, new Object[0]), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer14, 0, 0, 262142);
                }
                return Unit.INSTANCE;
            case 14:
                Composer composer15 = (Composer) obj;
                intValue = (Integer) obj2;
                if (!composer15.shouldExecute((intValue & 3) != 2, intValue & 1)) {
                    composer15.skipToGroupEnd();
                } else {
                    y1.g8_2.b(AppText.getString(R.string.ms_video, new Object[0]), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer15, 0, 0, 262142);
                }
                return Unit.INSTANCE;
            case 15:
                Composer composer16 = (Composer) obj;
                intValue = (Integer) obj2;
                if (!composer16.shouldExecute((intValue & 3) != 2, intValue & 1)) {
                    composer16.skipToGroupEnd();
                } else {
                    y1.g8_2.b(AppText.getString(R.string.ms_documento, new Object[0]), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer16, 0, 0, 262142);
                }
                return Unit.INSTANCE;
            case 16:
                Composer composer17 = (Composer) obj;
                intValue = (Integer) obj2;
                // With flags 5, (5 & 3) is 1, so the body runs even though bit 2 is set.
                if (!composer17.shouldExecute((intValue & 3) != 2, intValue & 1)) {
                    composer17.skipToGroupEnd();
                } else {
                    y1.g8_2.b(AppText.getString(R.string.ms_borrar_datos, new Object[0]), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer17, 0, 0, 262142);
                }
                return Unit.INSTANCE;
            case 17:
                Composer composer18 = (Composer) obj;
                intValue = (Integer) obj2;
                if (!composer18.shouldExecute((intValue & 3) != 2, intValue & 1)) {
                    composer18.skipToGroupEnd();
                } else {
                    y1.g8_2.b(AppText.getString(R.string.ms_mensaje_cifrado, new Object[0]), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer18, 0, 0, 262142);
                }
                return Unit.INSTANCE;
            case 18:
                Composer composer19 = (Composer) obj;
                intValue = (Integer) obj2;
                if (!composer19.shouldExecute((intValue & 3) != 2, intValue & 1)) {
                    composer19.skipToGroupEnd();
                } else {
                    // Shows the same resource as branch 6, so the two indexes render identical
                    // text.
                    y1.g8_2.b(AppText.getString(R.string.ms_quitar_personas, new Object[0]), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer19, 0, 0, 262142);
                }
                return Unit.INSTANCE;
            case 19:
                Composer composer20 = (Composer) obj;
                intValue = (Integer) obj2;
                if (!composer20.shouldExecute((intValue & 3) != 2, intValue & 1)) {
                    composer20.skipToGroupEnd();
                } else {
                    y1.g8_2.b(AppText.getString(R.string.ms_codigo_telefono_nino, new Object[0]), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer20, 0, 0, 262142);
                }
                return Unit.INSTANCE;
            case 20:
                Composer composer21 = (Composer) obj;
                intValue = (Integer) obj2;
                if (!composer21.shouldExecute((intValue & 3) != 2, intValue & 1)) {
                    composer21.skipToGroupEnd();
                } else {
                    y1.g8_2.b(AppText.getString(R.string.ms_dejara_recibir_mensajes_nuevos, new Object[0]), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer21, 0, 0, 262142);
                }
                return Unit.INSTANCE;
            case 21:
                Composer composer22 = (Composer) obj;
                intValue = (Integer) obj2;
                if (!composer22.shouldExecute((intValue & 3) != 2, intValue & 1)) {
                    composer22.skipToGroupEnd();
                } else {
                    y1.g8_2.b(AppText.getString(R.string.ms_pin_madre_padre, new Object[0]), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer22, 0, 0, 262142);
                }
                return Unit.INSTANCE;
            case 22:
                Composer composer23 = (Composer) obj;
                intValue = (Integer) obj2;
                if (!composer23.shouldExecute((intValue & 3) != 2, intValue & 1)) {
                    composer23.skipToGroupEnd();
                } else {
                    // R.string.ms_salir_grupo_2 is a separate resource from branch 7's
                    // ms_salir_grupo, so the two can be translated independently.
                    y1.g8_2.b(AppText.getString(R.string.ms_salir_grupo_2, new Object[0]), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer23, 0, 0, 262142);
                }
                return Unit.INSTANCE;
            case 23:
                Composer composer24 = (Composer) obj;
                intValue = (Integer) obj2;
                if (!composer24.shouldExecute((intValue & 3) != 2, intValue & 1)) {
                    composer24.skipToGroupEnd();
                } else {
                    // Indexes 23 through 25 show the deletion-related texts
                    // ms_borraran_mensajes_este_grupo, ms_eliminar_este_mensaje and
                    // ms_elimina_solo_este_telefono.
                    y1.g8_2.b(AppText.getString(R.string.ms_borraran_mensajes_este_grupo, new Object[0]), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer24, 0, 0, 262142);
                }
                return Unit.INSTANCE;
            case 24:
                Composer composer25 = (Composer) obj;
                intValue = (Integer) obj2;
                if (!composer25.shouldExecute((intValue & 3) != 2, intValue & 1)) {
                    composer25.skipToGroupEnd();
                } else {
                    y1.g8_2.b(AppText.getString(R.string.ms_eliminar_este_mensaje, new Object[0]), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer25, 0, 0, 262142);
                }
                return Unit.INSTANCE;
            case 25:
                Composer composer26 = (Composer) obj;
                intValue = (Integer) obj2;
                if (!composer26.shouldExecute((intValue & 3) != 2, intValue & 1)) {
                    composer26.skipToGroupEnd();
                } else {
                    y1.g8_2.b(AppText.getString(R.string.ms_elimina_solo_este_telefono, new Object[0]), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer26, 0, 0, 262142);
                }
                return Unit.INSTANCE;
            case 26:
                Composer composer27 = (Composer) obj;
                intValue = (Integer) obj2;
                if (!composer27.shouldExecute((intValue & 3) != 2, intValue & 1)) {
                    composer27.skipToGroupEnd();
                } else {
                    // Indexes 26 through 28 show ms_reenviar_2, ms_compartir_2 and ms_guardar,
                    // using the same argument layout as branch 0.
                    y1.g8_2.b(AppText.getString(R.string.ms_reenviar_2, new Object[0]), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer27, 0, 0, 262142);
                }
                return Unit.INSTANCE;
            case 27:
                Composer composer28 = (Composer) obj;
                intValue = (Integer) obj2;
                if (!composer28.shouldExecute((intValue & 3) != 2, intValue & 1)) {
                    composer28.skipToGroupEnd();
                } else {
                    y1.g8_2.b(AppText.getString(R.string.ms_compartir_2, new Object[0]), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer28, 0, 0, 262142);
                }
                return Unit.INSTANCE;
            case 28:
                Composer composer29 = (Composer) obj;
                intValue = (Integer) obj2;
                if (!composer29.shouldExecute((intValue & 3) != 2, intValue & 1)) {
                    composer29.skipToGroupEnd();
                } else {
                    y1.g8_2.b(AppText.getString(R.string.ms_guardar, new Object[0]), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer29, 0, 0, 262142);
                }
                // Each branch returns Unit directly, which is the result a Compose content lambda
                // gives, so no case falls through to the next.
                return Unit.INSTANCE;
            default:
                // Any index outside 0 to 28, such as 29 or -1, lands here and shows
                // R.string.ms_copiar.
                Composer composer30 = (Composer) obj;
                intValue = (Integer) obj2;
                if (!composer30.shouldExecute((intValue & 3) != 2, intValue & 1)) {
                    composer30.skipToGroupEnd();
                } else {
                    y1.g8_2.b(AppText.getString(R.string.ms_copiar, new Object[0]), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer30, 0, 0, 262142);
                }
                return Unit.INSTANCE;
        }
    }
}
