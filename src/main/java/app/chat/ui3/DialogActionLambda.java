/*
 * Renders one of a fixed set of pieces of dialog content as a Compose-style lambda that takes a
 * Composer and an integer flag word. The case index is fixed at construction, so each instance
 * always runs the same branch of invoke. Every branch first derives a boolean from the flag word
 * and asks the composer, through shouldExecute, whether to emit its content; if the composer
 * declines, the branch calls skipToGroupEnd instead. Label branches resolve a string and hand it,
 * with the composer, to y1.g8_2.b, while a few branches emit nothing and only run the skip check.
 * All branches return the same Unit value.
 */
package app.chat.ui3;

import androidx.compose.runtime.Composer;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import com.lanledor.chat.kids.R;

/**
 * Implements the raw Function2 interface, so invoke receives both arguments as Object and casts
 * them itself: the first must be a Composer and the second an Integer, or the casts throw
 * ClassCastException.
 */
public final class DialogActionLambda implements Function2 {
    /**
     * Selects the branch of invoke. Values 0 to 28 pick a specific case, and any other value,
     * including a negative one, falls through to the default branch, which shows the
     * ms_licencias_codigo_abierto label.
     */
    public final int caseIndex;

    /**
     * Stores the index with no range check, so an out-of-range index is not an error; it selects
     * the default branch.
     */
    public DialogActionLambda(int caseIndex) {
        this.caseIndex = caseIndex;
    }

    @Override
    public final Object invoke(Object value, Object value2) {
        int caseIndex = this.caseIndex;
        // Every branch returns this same Unit value from u9.q_2.a, so the only effects of a call
        // are the calls it makes on the composer.
        Unit unit = u9.q_2.a;
        // Declared once, outside the switch. Each call runs exactly one branch, so z starts false
        // on every invocation and is set true only when the low two bits of the flag word are not
        // exactly 2.
        boolean z = false;
        // Each case draws one fixed label; the flag bits in value2 tell whether this group may be skipped.
        switch (caseIndex) {
            // Flag trace, the same for every branch: value2 of 2 gives 2 & 3 = 2, so z stays
            // false; 0, 1 or 3 give z true; 6 gives 6 & 3 = 2, so z is false again. Only bits 0
            // and 1 affect z.
            case 0: {
                Composer composer = (Composer) value;
                // If value2 is null, the cast succeeds but intValue throws NullPointerException;
                // if it is a non-Integer, the cast throws ClassCastException.
                int intValue = ((Integer) value2).intValue();
                if ((intValue & 3) != 2) {
                    z = true;
                }
                Composer composerImpl = (Composer) composer;
                // The second argument is only bit 0 of the flag word: for example 3 passes 1 and 2
                // passes 0. The two-bit test is passed separately as z.
                if (composerImpl.shouldExecute(z, intValue & 1)) {
                    // The label is looked up through AppText.getString with an empty argument
                    // array. The trailing arguments are the same fixed values that every other
                    // resource-label branch passes, so changing one branch's styling means editing
                    // its own call.
                    y1.g8_2.b(AppText.getString(R.string.ms_eliminar, new Object[0]), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composerImpl, 0, 0, 262142);
                } else {
                    // When emission is declined, the branch still calls skipToGroupEnd instead of
                    // simply returning. This keeps the composer's position consistent with the
                    // group it entered for this content.
                    composerImpl.skipToGroupEnd();
                }
                return unit;
            }
            // Case 1 emits no content. It only runs the skip check, calling skipToGroupEnd when
            // shouldExecute returns false and otherwise returning at once. Cases 9, 23 and 24 have
            // the same body.
            case 1: {
                Composer composer = (Composer) value;
                int intValue = ((Integer) value2).intValue();
                if ((intValue & 3) != 2) {
                    z = true;
                }
                Composer composerImpl = (Composer) composer;
                if (!composerImpl.shouldExecute(z, intValue & 1)) {
                    composerImpl.skipToGroupEnd();
                }
                return unit;
            }
            // Case 2 shows the ms_verificar_seguridad string. Its flag handling and argument list
            // match case 0 exactly; only the resource id differs.
            case 2: {
                Composer composer = (Composer) value;
                int intValue = ((Integer) value2).intValue();
                if ((intValue & 3) != 2) {
                    z = true;
                }
                Composer composerImpl = (Composer) composer;
                if (composerImpl.shouldExecute(z, intValue & 1)) {
                    // As in case 0, the first argument to y1.g8_2.b is the looked-up text, and the
                    // composer is passed near the end of the argument list.
                    y1.g8_2.b(AppText.getString(R.string.ms_verificar_seguridad, new Object[0]), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composerImpl, 0, 0, 262142);
                } else {
                    composerImpl.skipToGroupEnd();
                }
                return unit;
            }
            // Case 3 shows ms_invitacion_confirmar and otherwise follows case 0 line for line.
            case 3: {
                Composer composer = (Composer) value;
                int intValue = ((Integer) value2).intValue();
                if ((intValue & 3) != 2) {
                    z = true;
                }
                Composer composerImpl = (Composer) composer;
                if (composerImpl.shouldExecute(z, intValue & 1)) {
                    y1.g8_2.b(AppText.getString(R.string.ms_invitacion_confirmar, new Object[0]), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composerImpl, 0, 0, 262142);
                } else {
                    composerImpl.skipToGroupEnd();
                }
                return unit;
            }
            // Case 4 shows ms_buscar_alias_completo, looked up through AppText.getString with no
            // arguments, like case 0.
            case 4: {
                Composer composer = (Composer) value;
                int intValue = ((Integer) value2).intValue();
                if ((intValue & 3) != 2) {
                    z = true;
                }
                Composer composerImpl = (Composer) composer;
                if (composerImpl.shouldExecute(z, intValue & 1)) {
                    y1.g8_2.b(AppText.getString(R.string.ms_buscar_alias_completo, new Object[0]), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composerImpl, 0, 0, 262142);
                } else {
                    composerImpl.skipToGroupEnd();
                }
                return unit;
            }
            // Case 5 passes the literal "@" instead of a resource lookup, so this text is the same
            // in every locale. Case 28 is the only other branch that does this.
            case 5: {
                Composer composer = (Composer) value;
                int intValue = ((Integer) value2).intValue();
                if ((intValue & 3) != 2) {
                    z = true;
                }
                Composer composerImpl = (Composer) composer;
                if (composerImpl.shouldExecute(z, intValue & 1)) {
                    // Both literal branches, this one and case 28, pass 6 rather than 0 in the
                    // argument just before the trailing 0; every resource-label branch passes 0
                    // there.
                    y1.g8_2.b("@", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composerImpl, 6, 0, 262142);
                } else {
                    composerImpl.skipToGroupEnd();
                }
                return unit;
            }
            // Case 6 shows ms_su_numero_ejemplo_julio, using the same AppText.getString lookup and
            // the same call shape as case 0.
            case 6: {
                Composer composer = (Composer) value;
                int intValue = ((Integer) value2).intValue();
                if ((intValue & 3) != 2) {
                    z = true;
                }
                Composer composerImpl = (Composer) composer;
                if (composerImpl.shouldExecute(z, intValue & 1)) {
                    y1.g8_2.b(AppText.getString(R.string.ms_su_numero_ejemplo_julio, new Object[0]), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composerImpl, 0, 0, 262142);
                } else {
                    composerImpl.skipToGroupEnd();
                }
                return unit;
            }
            // Case 7 shows ms_guardar_como, and case 8 shows ms_guardar_como_detalle. They are
            // separate instances, each with its own index, and differ only in the resource id.
            case 7: {
                Composer composer = (Composer) value;
                int intValue = ((Integer) value2).intValue();
                if ((intValue & 3) != 2) {
                    z = true;
                }
                Composer composerImpl = (Composer) composer;
                if (composerImpl.shouldExecute(z, intValue & 1)) {
                    y1.g8_2.b(AppText.getString(R.string.ms_guardar_como, new Object[0]), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composerImpl, 0, 0, 262142);
                } else {
                    composerImpl.skipToGroupEnd();
                }
                return unit;
            }
            // Case 8 shows ms_guardar_como_detalle. Its skip handling is identical to case 7.
            case 8: {
                Composer composer = (Composer) value;
                int intValue = ((Integer) value2).intValue();
                if ((intValue & 3) != 2) {
                    z = true;
                }
                Composer composerImpl = (Composer) composer;
                if (composerImpl.shouldExecute(z, intValue & 1)) {
                    y1.g8_2.b(AppText.getString(R.string.ms_guardar_como_detalle, new Object[0]), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composerImpl, 0, 0, 262142);
                } else {
                    composerImpl.skipToGroupEnd();
                }
                return unit;
            }
            // Case 9, like case 1, emits no content and only performs the skip check.
            case 9: {
                Composer composer = (Composer) value;
                int intValue = ((Integer) value2).intValue();
                if ((intValue & 3) != 2) {
                    z = true;
                }
                Composer composerImpl = (Composer) composer;
                if (!composerImpl.shouldExecute(z, intValue & 1)) {
                    composerImpl.skipToGroupEnd();
                }
                return unit;
            }
            // Case 10 shows ms_tengo_invitacion through AppText.getString.
            case 10: {
                Composer composer = (Composer) value;
                int intValue = ((Integer) value2).intValue();
                if ((intValue & 3) != 2) {
                    z = true;
                }
                Composer composerImpl = (Composer) composer;
                if (composerImpl.shouldExecute(z, intValue & 1)) {
                    y1.g8_2.b(AppText.getString(R.string.ms_tengo_invitacion, new Object[0]), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composerImpl, 0, 0, 262142);
                } else {
                    composerImpl.skipToGroupEnd();
                }
                return unit;
            }
            // Case 11 shows ms_ignorar, with the same flag test and call shape as the other label
            // branches.
            case 11: {
                Composer composer = (Composer) value;
                int intValue = ((Integer) value2).intValue();
                if ((intValue & 3) != 2) {
                    z = true;
                }
                Composer composerImpl = (Composer) composer;
                if (composerImpl.shouldExecute(z, intValue & 1)) {
                    y1.g8_2.b(AppText.getString(R.string.ms_ignorar, new Object[0]), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composerImpl, 0, 0, 262142);
                } else {
                    composerImpl.skipToGroupEnd();
                }
                return unit;
            }
            // Case 12 resolves chats_new_group through x.c_2.V, which receives the composer and
            // the id, unlike the AppText.getString calls, which receive the id and an argument
            // array. Cases 21, 22, 25, 26 and 27 use this same lookup.
            case 12: {
                Composer composer = (Composer) value;
                int intValue = ((Integer) value2).intValue();
                if ((intValue & 3) != 2) {
                    z = true;
                }
                Composer composerImpl = (Composer) composer;
                if (composerImpl.shouldExecute(z, intValue & 1)) {
                    y1.g8_2.b(x.c_2.V(composerImpl, R.string.chats_new_group), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composerImpl, 0, 0, 262142);
                } else {
                    composerImpl.skipToGroupEnd();
                }
                return unit;
            }
            // Cases 13 to 20 all use AppText.getString with mt_ resource ids. Case 13 shows
            // mt_escribe_todos.
            case 13: {
                Composer composer = (Composer) value;
                int intValue = ((Integer) value2).intValue();
                if ((intValue & 3) != 2) {
                    z = true;
                }
                Composer composerImpl = (Composer) composer;
                if (composerImpl.shouldExecute(z, intValue & 1)) {
                    y1.g8_2.b(AppText.getString(R.string.mt_escribe_todos, new Object[0]), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composerImpl, 0, 0, 262142);
                } else {
                    composerImpl.skipToGroupEnd();
                }
                return unit;
            }
            // Case 14 shows mt_personas.
            case 14: {
                Composer composer = (Composer) value;
                int intValue = ((Integer) value2).intValue();
                if ((intValue & 3) != 2) {
                    z = true;
                }
                Composer composerImpl = (Composer) composer;
                if (composerImpl.shouldExecute(z, intValue & 1)) {
                    y1.g8_2.b(AppText.getString(R.string.mt_personas, new Object[0]), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composerImpl, 0, 0, 262142);
                } else {
                    composerImpl.skipToGroupEnd();
                }
                return unit;
            }
            // Case 15 shows mt_pega_enlace.
            case 15: {
                Composer composer = (Composer) value;
                int intValue = ((Integer) value2).intValue();
                if ((intValue & 3) != 2) {
                    z = true;
                }
                Composer composerImpl = (Composer) composer;
                if (composerImpl.shouldExecute(z, intValue & 1)) {
                    y1.g8_2.b(AppText.getString(R.string.mt_pega_enlace, new Object[0]), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composerImpl, 0, 0, 262142);
                } else {
                    composerImpl.skipToGroupEnd();
                }
                return unit;
            }
            // Case 16 shows mt_terminar_todos, and the next case shows mt_terminar_detalle, each
            // under its own index.
            case 16: {
                Composer composer = (Composer) value;
                int intValue = ((Integer) value2).intValue();
                if ((intValue & 3) != 2) {
                    z = true;
                }
                Composer composerImpl = (Composer) composer;
                if (composerImpl.shouldExecute(z, intValue & 1)) {
                    y1.g8_2.b(AppText.getString(R.string.mt_terminar_todos, new Object[0]), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composerImpl, 0, 0, 262142);
                } else {
                    composerImpl.skipToGroupEnd();
                }
                return unit;
            }
            // Case 17 shows mt_terminar_detalle.
            case 17: {
                Composer composer = (Composer) value;
                int intValue = ((Integer) value2).intValue();
                if ((intValue & 3) != 2) {
                    z = true;
                }
                Composer composerImpl = (Composer) composer;
                if (composerImpl.shouldExecute(z, intValue & 1)) {
                    y1.g8_2.b(AppText.getString(R.string.mt_terminar_detalle, new Object[0]), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composerImpl, 0, 0, 262142);
                } else {
                    composerImpl.skipToGroupEnd();
                }
                return unit;
            }
            // Case 18 shows mt_permisos.
            case 18: {
                Composer composer = (Composer) value;
                int intValue = ((Integer) value2).intValue();
                if ((intValue & 3) != 2) {
                    z = true;
                }
                Composer composerImpl = (Composer) composer;
                if (composerImpl.shouldExecute(z, intValue & 1)) {
                    y1.g8_2.b(AppText.getString(R.string.mt_permisos, new Object[0]), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composerImpl, 0, 0, 262142);
                } else {
                    composerImpl.skipToGroupEnd();
                }
                return unit;
            }
            // Case 19 shows mt_nueva.
            case 19: {
                Composer composer = (Composer) value;
                int intValue = ((Integer) value2).intValue();
                if ((intValue & 3) != 2) {
                    z = true;
                }
                Composer composerImpl = (Composer) composer;
                if (composerImpl.shouldExecute(z, intValue & 1)) {
                    y1.g8_2.b(AppText.getString(R.string.mt_nueva, new Object[0]), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composerImpl, 0, 0, 262142);
                } else {
                    composerImpl.skipToGroupEnd();
                }
                return unit;
            }
            // Case 20 shows mt_entrar_enlace, the last of the AppText-based mt_ cases.
            case 20: {
                Composer composer = (Composer) value;
                int intValue = ((Integer) value2).intValue();
                if ((intValue & 3) != 2) {
                    z = true;
                }
                Composer composerImpl = (Composer) composer;
                if (composerImpl.shouldExecute(z, intValue & 1)) {
                    y1.g8_2.b(AppText.getString(R.string.mt_entrar_enlace, new Object[0]), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composerImpl, 0, 0, 262142);
                } else {
                    composerImpl.skipToGroupEnd();
                }
                return unit;
            }
            // Case 21 resolves link_code through x.c_2.V, with the composer passed to both the
            // lookup and y1.g8_2.b.
            case 21: {
                Composer composer = (Composer) value;
                int intValue = ((Integer) value2).intValue();
                if ((intValue & 3) != 2) {
                    z = true;
                }
                Composer composerImpl = (Composer) composer;
                if (composerImpl.shouldExecute(z, intValue & 1)) {
                    y1.g8_2.b(x.c_2.V(composerImpl, R.string.link_code), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composerImpl, 0, 0, 262142);
                } else {
                    composerImpl.skipToGroupEnd();
                }
                return unit;
            }
            // Case 22 resolves link_recovery_key through x.c_2.V, in the same way as case 21.
            case 22: {
                Composer composer = (Composer) value;
                int intValue = ((Integer) value2).intValue();
                if ((intValue & 3) != 2) {
                    z = true;
                }
                Composer composerImpl = (Composer) composer;
                if (composerImpl.shouldExecute(z, intValue & 1)) {
                    y1.g8_2.b(x.c_2.V(composerImpl, R.string.link_recovery_key), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composerImpl, 0, 0, 262142);
                } else {
                    composerImpl.skipToGroupEnd();
                }
                return unit;
            }
            // Case 23 emits no content and only performs the skip check, like cases 1, 9 and 24.
            case 23: {
                Composer composer = (Composer) value;
                int intValue = ((Integer) value2).intValue();
                if ((intValue & 3) != 2) {
                    z = true;
                }
                Composer composerImpl = (Composer) composer;
                if (!composerImpl.shouldExecute(z, intValue & 1)) {
                    composerImpl.skipToGroupEnd();
                }
                return unit;
            }
            // Case 24 emits no content and only performs the skip check, like case 23.
            case 24: {
                Composer composer = (Composer) value;
                int intValue = ((Integer) value2).intValue();
                if ((intValue & 3) != 2) {
                    z = true;
                }
                Composer composerImpl = (Composer) composer;
                if (!composerImpl.shouldExecute(z, intValue & 1)) {
                    composerImpl.skipToGroupEnd();
                }
                return unit;
            }
            // Case 25 resolves create_name through x.c_2.V.
            case 25: {
                Composer composer = (Composer) value;
                int intValue = ((Integer) value2).intValue();
                if ((intValue & 3) != 2) {
                    z = true;
                }
                Composer composerImpl = (Composer) composer;
                if (composerImpl.shouldExecute(z, intValue & 1)) {
                    y1.g8_2.b(x.c_2.V(composerImpl, R.string.create_name), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composerImpl, 0, 0, 262142);
                } else {
                    composerImpl.skipToGroupEnd();
                }
                return unit;
            }
            // Case 26 resolves alias_name_help through x.c_2.V.
            case 26: {
                Composer composer = (Composer) value;
                int intValue = ((Integer) value2).intValue();
                if ((intValue & 3) != 2) {
                    z = true;
                }
                Composer composerImpl = (Composer) composer;
                if (composerImpl.shouldExecute(z, intValue & 1)) {
                    y1.g8_2.b(x.c_2.V(composerImpl, R.string.alias_name_help), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composerImpl, 0, 0, 262142);
                } else {
                    composerImpl.skipToGroupEnd();
                }
                return unit;
            }
            // Case 27 resolves create_alias through x.c_2.V, the last of the composer-based
            // lookups.
            case 27: {
                Composer composer = (Composer) value;
                int intValue = ((Integer) value2).intValue();
                if ((intValue & 3) != 2) {
                    z = true;
                }
                Composer composerImpl = (Composer) composer;
                if (composerImpl.shouldExecute(z, intValue & 1)) {
                    y1.g8_2.b(x.c_2.V(composerImpl, R.string.create_alias), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composerImpl, 0, 0, 262142);
                } else {
                    composerImpl.skipToGroupEnd();
                }
                return unit;
            }
            // Case 28 repeats case 5: it passes the literal "@" and 6 in the same argument slot,
            // so a change to one of the two branches is not picked up by the other.
            case 28: {
                Composer composer = (Composer) value;
                int intValue = ((Integer) value2).intValue();
                if ((intValue & 3) != 2) {
                    z = true;
                }
                Composer composerImpl = (Composer) composer;
                if (composerImpl.shouldExecute(z, intValue & 1)) {
                    y1.g8_2.b("@", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composerImpl, 6, 0, 262142);
                } else {
                    composerImpl.skipToGroupEnd();
                }
                return unit;
            }
            // Reached for index 29 and above and for any negative index, since there is no case
            // for them. For example, an index of -1 or 100 shows ms_licencias_codigo_abierto.
            default: {
                Composer composer = (Composer) value;
                int intValue = ((Integer) value2).intValue();
                if ((intValue & 3) != 2) {
                    z = true;
                }
                Composer composerImpl = (Composer) composer;
                if (composerImpl.shouldExecute(z, intValue & 1)) {
                    y1.g8_2.b(AppText.getString(R.string.ms_licencias_codigo_abierto, new Object[0]), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composerImpl, 0, 0, 262142);
                } else {
                    composerImpl.skipToGroupEnd();
                }
                return unit;
            }
        }
    }
}
