/*
 * Supplies small pieces of composable content, picking one by the kind given at construction:
 * kinds 0 to 28 each have a case, and every other value uses the default. The Compose runtime
 * calls invoke with the current Composer and a changed-flags integer, and each branch asks the
 * composer whether to execute before doing anything. Most branches pass one localized string to
 * y1.g8_2.b. Kind 9 also calls ObserveViewLifecycle first, kind 11 calls MascotFrame instead, and
 * kind 21 passes a literal.
 */
package app.chat.ui3;

import com.lanledor.chat.kids.R;

import androidx.compose.runtime.Composer;
import app.theme.EffectType;
import app.theme.MascotRendererKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import x.c_2;

/**
 * One class covers every variant through the switch on kind. Adding content means a new case plus
 * constructing with its number, and existing numbers must keep their meaning because callers
 * choose content only by value.
 */
public final class KidsDialogInvoker implements Function2 {
    /**
     * Set once in the constructor and never changed, so an instance produces the same content on
     * every call; no range check is made here, and only the switch interprets it.
     */
    public final int kind;

    /**
     * Accepts any int, including values with no case of their own; invoke decides the content on
     * every call.
     */
    public KidsDialogInvoker(int kind) {
        this.kind = kind;
    }

    /**
     * Both parameters arrive as Object because of the Function2 signature; the casts below throw
     * ClassCastException for the wrong types, and a null changedObj fails with
     * NullPointerException when unboxed.
     */
    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        Composer composer = (Composer) composerObj;
        int changed = ((Integer) changedObj).intValue();
        // Every branch returns this same Unit, so the caller learns nothing about which case ran
        // or whether the group was skipped.
        Unit unit = Unit.INSTANCE;
        // Each variant draws one fixed label, or skips the group when nothing changed.
        switch (this.kind) {
            case 0: {
                Composer composerImpl = composer;
                // The first argument is true unless the low two bits of changed equal 2: changed 2
                // gives 2 & 3 = 2, so false, while 0, 1 or 3 give true; changed & 1 goes in as the
                // second argument. The same test opens every case below.
                if (composerImpl.shouldExecute((changed & 3) != 2, changed & 1)) {
                    // An empty Object array means the resource is formatted with no arguments; the
                    // lookup happens inside invoke, so it runs again on every executed pass rather
                    // than once per instance.
                    String text = AppText.getString(R.string.ms_nombre_grupo, new Object[0]);
                    // Only the text and composerImpl change from case to case; the other
                    // arguments, including the trailing 0, 0 and 262142, are repeated unchanged in
                    // every text branch except kind 21.
                    y1.g8_2.b(text, null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composerImpl, 0, 0, 262142);
                } else {
                    // When shouldExecute returns false this call must be made so the composer
                    // moves past the group's recorded content without y1.g8_2.b being called
                    // again.
                    composerImpl.skipToGroupEnd();
                }
                // Each case ends with its own return; without it, control would fall into the next
                // case and run its shouldExecute check and its content as well.
                return unit;
            }
            case 1: {
                Composer composerImpl = composer;
                if (composerImpl.shouldExecute((changed & 3) != 2, changed & 1)) {
                    // Kinds 0 to 10, 12, 16, 18 to 20, 22 to 28 and the default all use
                    // AppText.getString this way and differ only in the resource id.
                    String text = AppText.getString(R.string.ms_agregar_personas, new Object[0]);
                    y1.g8_2.b(text, null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composerImpl, 0, 0, 262142);
                } else {
                    composerImpl.skipToGroupEnd();
                }
                return unit;
            }
            case 2: {
                Composer composerImpl = composer;
                if (composerImpl.shouldExecute((changed & 3) != 2, changed & 1)) {
                    String text = AppText.getString(R.string.ms_mis_dispositivos, new Object[0]);
                    y1.g8_2.b(text, null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composerImpl, 0, 0, 262142);
                } else {
                    composerImpl.skipToGroupEnd();
                }
                return unit;
            }
            case 3: {
                Composer composerImpl = composer;
                if (composerImpl.shouldExecute((changed & 3) != 2, changed & 1)) {
                    String text = AppText.getString(R.string.ms_supervisar_tambien_este_nino, new Object[0]);
                    y1.g8_2.b(text, null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composerImpl, 0, 0, 262142);
                } else {
                    composerImpl.skipToGroupEnd();
                }
                return unit;
            }
            case 4: {
                Composer composerImpl = composer;
                if (composerImpl.shouldExecute((changed & 3) != 2, changed & 1)) {
                    String text = AppText.getString(R.string.ms_cambiar_clave_este_telefono_2, new Object[0]);
                    y1.g8_2.b(text, null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composerImpl, 0, 0, 262142);
                } else {
                    composerImpl.skipToGroupEnd();
                }
                return unit;
            }
            case 5: {
                Composer composerImpl = composer;
                if (composerImpl.shouldExecute((changed & 3) != 2, changed & 1)) {
                    String text = AppText.getString(R.string.ms_usalo_si_perdiste_telefono, new Object[0]);
                    y1.g8_2.b(text, null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composerImpl, 0, 0, 262142);
                } else {
                    composerImpl.skipToGroupEnd();
                }
                return unit;
            }
            case 6: {
                Composer composerImpl = composer;
                if (composerImpl.shouldExecute((changed & 3) != 2, changed & 1)) {
                    String text = AppText.getString(R.string.ms_quitar_este_telefono, new Object[0]);
                    y1.g8_2.b(text, null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composerImpl, 0, 0, 262142);
                } else {
                    composerImpl.skipToGroupEnd();
                }
                return unit;
            }
            case 7: {
                Composer composerImpl = composer;
                if (composerImpl.shouldExecute((changed & 3) != 2, changed & 1)) {
                    String text = AppText.getString(R.string.ms_dejara_recibir_mensajes_cerrara, new Object[0]);
                    y1.g8_2.b(text, null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composerImpl, 0, 0, 262142);
                } else {
                    composerImpl.skipToGroupEnd();
                }
                return unit;
            }
            case 8: {
                Composer composerImpl = composer;
                if (composerImpl.shouldExecute((changed & 3) != 2, changed & 1)) {
                    String text = AppText.getString(R.string.ms_copia_seguridad, new Object[0]);
                    y1.g8_2.b(text, null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composerImpl, 0, 0, 262142);
                } else {
                    composerImpl.skipToGroupEnd();
                }
                return unit;
            }
            case 9: {
                Composer composerImpl = composer;
                if (composerImpl.shouldExecute((changed & 3) != 2, changed & 1)) {
                    // Kind 9 is the only branch that calls something before its label:
                    // ObserveViewLifecycle receives ChatMemberLoader.INSTANCE, this composer and
                    // 0, and since it sits in the executed branch it is not called on a skipped
                    // pass.
                    ChatsPanelStandInsKt.ObserveViewLifecycle(ChatMemberLoader.INSTANCE, composerImpl, 0);
                    // The label is fetched only after ObserveViewLifecycle returns, so that call
                    // comes first in this group on each executed pass.
                    String text = AppText.getString(R.string.ms_podras_aprobar_sus_contactos, new Object[0]);
                    y1.g8_2.b(text, null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composerImpl, 0, 0, 262142);
                } else {
                    composerImpl.skipToGroupEnd();
                }
                return unit;
            }
            case 10: {
                Composer composerImpl = composer;
                if (composerImpl.shouldExecute((changed & 3) != 2, changed & 1)) {
                    String text = AppText.getString(R.string.ms_registro_fallos, new Object[0]);
                    y1.g8_2.b(text, null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composerImpl, 0, 0, 262142);
                } else {
                    composerImpl.skipToGroupEnd();
                }
                return unit;
            }
            case 11: {
                Composer composerImpl = composer;
                if (composerImpl.shouldExecute((changed & 3) != 2, changed & 1)) {
                    // Kind 11 shows no string: it passes EffectType.CHEER, 96, null, false and
                    // null to MascotFrame, with 54 and 28 as the trailing integers. All of these
                    // are fixed, so every instance of this kind makes the same call.
                    MascotRendererKt.MascotFrame(EffectType.CHEER, 96, null, false, null, composerImpl, 54, 28);
                } else {
                    // The mascot branch skips the same way as the text branches, so MascotFrame is
                    // not called again on a skipped pass.
                    composerImpl.skipToGroupEnd();
                }
                return unit;
            }
            case 12: {
                Composer composerImpl = composer;
                if (composerImpl.shouldExecute((changed & 3) != 2, changed & 1)) {
                    String text = AppText.getString(R.string.ms_diagnostico_conexion, new Object[0]);
                    y1.g8_2.b(text, null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composerImpl, 0, 0, 262142);
                } else {
                    composerImpl.skipToGroupEnd();
                }
                return unit;
            }
            case 13: {
                Composer composerImpl = composer;
                if (composerImpl.shouldExecute((changed & 3) != 2, changed & 1)) {
                    // Kinds 13, 14, 15 and 17 get their string from c_2.V, which receives the
                    // composer, rather than from AppText.getString, and pass the result straight
                    // to y1.g8_2.b without a local.
                    y1.g8_2.b(c_2.V(composerImpl, R.string.ms_rocky_notas), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composerImpl, 0, 0, 262142);
                } else {
                    composerImpl.skipToGroupEnd();
                }
                return unit;
            }
            case 14: {
                Composer composerImpl = composer;
                if (composerImpl.shouldExecute((changed & 3) != 2, changed & 1)) {
                    // Like kind 13, this branch calls c_2.V only inside the executed path, so the
                    // composer-based lookup never runs on a skipped pass.
                    y1.g8_2.b(c_2.V(composerImpl, R.string.ms_nota_propia_hint), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composerImpl, 0, 0, 262142);
                } else {
                    composerImpl.skipToGroupEnd();
                }
                return unit;
            }
            case 15: {
                Composer composerImpl = composer;
                if (composerImpl.shouldExecute((changed & 3) != 2, changed & 1)) {
                    y1.g8_2.b(c_2.V(composerImpl, R.string.kids_first_title), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composerImpl, 0, 0, 262142);
                } else {
                    composerImpl.skipToGroupEnd();
                }
                return unit;
            }
            case 16: {
                Composer composerImpl = composer;
                if (composerImpl.shouldExecute((changed & 3) != 2, changed & 1)) {
                    String text = AppText.getString(R.string.fam131_quitar_titulo, new Object[0]);
                    y1.g8_2.b(text, null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composerImpl, 0, 0, 262142);
                } else {
                    composerImpl.skipToGroupEnd();
                }
                return unit;
            }
            case 17: {
                Composer composerImpl = composer;
                if (composerImpl.shouldExecute((changed & 3) != 2, changed & 1)) {
                    // Kind 16 sits between the c_2.V kinds 15 and 17 yet uses AppText.getString,
                    // so the lookup style cannot be inferred from a kind's number.
                    y1.g8_2.b(c_2.V(composerImpl, R.string.kids_first_text), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composerImpl, 0, 0, 262142);
                } else {
                    composerImpl.skipToGroupEnd();
                }
                return unit;
            }
            case 18: {
                Composer composerImpl = composer;
                if (composerImpl.shouldExecute((changed & 3) != 2, changed & 1)) {
                    String text = AppText.getString(R.string.fam131_salir, new Object[0]);
                    y1.g8_2.b(text, null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composerImpl, 0, 0, 262142);
                } else {
                    composerImpl.skipToGroupEnd();
                }
                return unit;
            }
            case 19: {
                Composer composerImpl = composer;
                if (composerImpl.shouldExecute((changed & 3) != 2, changed & 1)) {
                    String text = AppText.getString(R.string.fam131_aviso_titulo, new Object[0]);
                    y1.g8_2.b(text, null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composerImpl, 0, 0, 262142);
                } else {
                    composerImpl.skipToGroupEnd();
                }
                return unit;
            }
            case 20: {
                Composer composerImpl = composer;
                if (composerImpl.shouldExecute((changed & 3) != 2, changed & 1)) {
                    // Kinds 20 and 23 read the same resource, rec_recuperar, so both numbers give
                    // identical output; changing one case's resource leaves the other untouched.
                    String text = AppText.getString(R.string.rec_recuperar, new Object[0]);
                    y1.g8_2.b(text, null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composerImpl, 0, 0, 262142);
                } else {
                    composerImpl.skipToGroupEnd();
                }
                return unit;
            }
            case 21: {
                Composer composerImpl = composer;
                if (composerImpl.shouldExecute((changed & 3) != 2, changed & 1)) {
                    // Kind 21 uses a fixed literal with no resource lookup, so it never changes
                    // with the string resources. It is also the only text branch passing 6 rather
                    // than 0 as the argument after composerImpl.
                    y1.g8_2.b("XXXXX-XXXXX-XXXXX-XXXXX-XXXXX-X", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composerImpl, 6, 0, 262142);
                } else {
                    composerImpl.skipToGroupEnd();
                }
                return unit;
            }
            case 22: {
                Composer composerImpl = composer;
                if (composerImpl.shouldExecute((changed & 3) != 2, changed & 1)) {
                    // Kind 22 has its own resource, rec_tu_codigo, separate from the literal
                    // passed by kind 21.
                    String text = AppText.getString(R.string.rec_tu_codigo, new Object[0]);
                    y1.g8_2.b(text, null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composerImpl, 0, 0, 262142);
                } else {
                    composerImpl.skipToGroupEnd();
                }
                return unit;
            }
            case 23: {
                Composer composerImpl = composer;
                if (composerImpl.shouldExecute((changed & 3) != 2, changed & 1)) {
                    String text = AppText.getString(R.string.rec_recuperar, new Object[0]);
                    y1.g8_2.b(text, null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composerImpl, 0, 0, 262142);
                } else {
                    composerImpl.skipToGroupEnd();
                }
                return unit;
            }
            case 24: {
                Composer composerImpl = composer;
                if (composerImpl.shouldExecute((changed & 3) != 2, changed & 1)) {
                    String text = AppText.getString(R.string.kids131_pasar, new Object[0]);
                    y1.g8_2.b(text, null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composerImpl, 0, 0, 262142);
                } else {
                    composerImpl.skipToGroupEnd();
                }
                return unit;
            }
            case 25: {
                Composer composerImpl = composer;
                if (composerImpl.shouldExecute((changed & 3) != 2, changed & 1)) {
                    String text = AppText.getString(R.string.kid_cambiar_su_nombre, new Object[0]);
                    y1.g8_2.b(text, null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composerImpl, 0, 0, 262142);
                } else {
                    composerImpl.skipToGroupEnd();
                }
                return unit;
            }
            case 26: {
                Composer composerImpl = composer;
                if (composerImpl.shouldExecute((changed & 3) != 2, changed & 1)) {
                    // Kind 26 reads ms_nombre, a different resource from the ms_nombre_grupo used
                    // by kind 0, so the two must not be merged.
                    String text = AppText.getString(R.string.ms_nombre, new Object[0]);
                    y1.g8_2.b(text, null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composerImpl, 0, 0, 262142);
                } else {
                    composerImpl.skipToGroupEnd();
                }
                return unit;
            }
            case 27: {
                Composer composerImpl = composer;
                if (composerImpl.shouldExecute((changed & 3) != 2, changed & 1)) {
                    String text = AppText.getString(R.string.kid_enlace_invitacion, new Object[0]);
                    y1.g8_2.b(text, null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composerImpl, 0, 0, 262142);
                } else {
                    composerImpl.skipToGroupEnd();
                }
                return unit;
            }
            case 28: {
                Composer composerImpl = composer;
                if (composerImpl.shouldExecute((changed & 3) != 2, changed & 1)) {
                    String text = AppText.getString(R.string.ms_pin_4_8_digitos, new Object[0]);
                    y1.g8_2.b(text, null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composerImpl, 0, 0, 262142);
                } else {
                    composerImpl.skipToGroupEnd();
                }
                return unit;
            }
            // Reached for every kind other than 0 to 28, negative values included, so a mistyped
            // or newly added number shows kid_idioma_su_app instead of failing.
            default: {
                Composer composerImpl = composer;
                if (composerImpl.shouldExecute((changed & 3) != 2, changed & 1)) {
                    String text = AppText.getString(R.string.kid_idioma_su_app, new Object[0]);
                    y1.g8_2.b(text, null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composerImpl, 0, 0, 262142);
                } else {
                    // The default skips like every numbered case, so an unknown kind still leaves
                    // the composer's groups consistent.
                    composerImpl.skipToGroupEnd();
                }
                return unit;
            }
        }
    }
}
