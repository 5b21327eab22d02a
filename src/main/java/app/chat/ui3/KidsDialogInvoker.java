package app.chat.ui3;

import com.lanledor.chat.kids.R;

import app.chat.common.VoidResult;
import app.chat.functions.Callback2;
import app.chat.resources.ResourceStrings;
import app.chat.task.Composer2;
import app.chat.task.UiComposer;
import app.chat.widgets.ButtonComposables;
import app.theme.EffectType;
import app.theme.MascotRenderer;

public final class KidsDialogInvoker implements Callback2 {
    public final int kind;

    public KidsDialogInvoker(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        UiComposer composer = (UiComposer) composerObj;
        int changed = ((Integer) changedObj).intValue();
        VoidResult unit = VoidResult.INSTANCE;
        // Each variant draws one fixed label, or skips the group when nothing changed.
        switch (this.kind) {
            case 0: {
                Composer2 composerImpl = (Composer2) composer;
                if (composerImpl.shouldExecute(changed & 1, (changed & 3) != 2)) {
                    String text = AppContext.getString(R.string.ms_nombre_grupo, new Object[0]);
                    ButtonComposables.Button(text, null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composerImpl, 0, 0, 262142);
                } else {
                    composerImpl.skipToGroupEnd();
                }
                return unit;
            }
            case 1: {
                Composer2 composerImpl = (Composer2) composer;
                if (composerImpl.shouldExecute(changed & 1, (changed & 3) != 2)) {
                    String text = AppContext.getString(R.string.ms_agregar_personas, new Object[0]);
                    ButtonComposables.Button(text, null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composerImpl, 0, 0, 262142);
                } else {
                    composerImpl.skipToGroupEnd();
                }
                return unit;
            }
            case 2: {
                Composer2 composerImpl = (Composer2) composer;
                if (composerImpl.shouldExecute(changed & 1, (changed & 3) != 2)) {
                    String text = AppContext.getString(R.string.ms_mis_dispositivos, new Object[0]);
                    ButtonComposables.Button(text, null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composerImpl, 0, 0, 262142);
                } else {
                    composerImpl.skipToGroupEnd();
                }
                return unit;
            }
            case 3: {
                Composer2 composerImpl = (Composer2) composer;
                if (composerImpl.shouldExecute(changed & 1, (changed & 3) != 2)) {
                    String text = AppContext.getString(R.string.ms_supervisar_tambien_este_nino, new Object[0]);
                    ButtonComposables.Button(text, null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composerImpl, 0, 0, 262142);
                } else {
                    composerImpl.skipToGroupEnd();
                }
                return unit;
            }
            case 4: {
                Composer2 composerImpl = (Composer2) composer;
                if (composerImpl.shouldExecute(changed & 1, (changed & 3) != 2)) {
                    String text = AppContext.getString(R.string.ms_cambiar_clave_este_telefono_2, new Object[0]);
                    ButtonComposables.Button(text, null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composerImpl, 0, 0, 262142);
                } else {
                    composerImpl.skipToGroupEnd();
                }
                return unit;
            }
            case 5: {
                Composer2 composerImpl = (Composer2) composer;
                if (composerImpl.shouldExecute(changed & 1, (changed & 3) != 2)) {
                    String text = AppContext.getString(R.string.ms_usalo_si_perdiste_telefono, new Object[0]);
                    ButtonComposables.Button(text, null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composerImpl, 0, 0, 262142);
                } else {
                    composerImpl.skipToGroupEnd();
                }
                return unit;
            }
            case 6: {
                Composer2 composerImpl = (Composer2) composer;
                if (composerImpl.shouldExecute(changed & 1, (changed & 3) != 2)) {
                    String text = AppContext.getString(R.string.ms_quitar_este_telefono, new Object[0]);
                    ButtonComposables.Button(text, null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composerImpl, 0, 0, 262142);
                } else {
                    composerImpl.skipToGroupEnd();
                }
                return unit;
            }
            case 7: {
                Composer2 composerImpl = (Composer2) composer;
                if (composerImpl.shouldExecute(changed & 1, (changed & 3) != 2)) {
                    String text = AppContext.getString(R.string.ms_dejara_recibir_mensajes_cerrara, new Object[0]);
                    ButtonComposables.Button(text, null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composerImpl, 0, 0, 262142);
                } else {
                    composerImpl.skipToGroupEnd();
                }
                return unit;
            }
            case 8: {
                Composer2 composerImpl = (Composer2) composer;
                if (composerImpl.shouldExecute(changed & 1, (changed & 3) != 2)) {
                    String text = AppContext.getString(R.string.ms_copia_seguridad, new Object[0]);
                    ButtonComposables.Button(text, null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composerImpl, 0, 0, 262142);
                } else {
                    composerImpl.skipToGroupEnd();
                }
                return unit;
            }
            case 9: {
                Composer2 composerImpl = (Composer2) composer;
                if (composerImpl.shouldExecute(changed & 1, (changed & 3) != 2)) {
                    ChatMemberLoader.ObserveViewLifecycle(composerImpl, 0);
                    String text = AppContext.getString(R.string.ms_podras_aprobar_sus_contactos, new Object[0]);
                    ButtonComposables.Button(text, null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composerImpl, 0, 0, 262142);
                } else {
                    composerImpl.skipToGroupEnd();
                }
                return unit;
            }
            case 10: {
                Composer2 composerImpl = (Composer2) composer;
                if (composerImpl.shouldExecute(changed & 1, (changed & 3) != 2)) {
                    String text = AppContext.getString(R.string.ms_registro_fallos, new Object[0]);
                    ButtonComposables.Button(text, null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composerImpl, 0, 0, 262142);
                } else {
                    composerImpl.skipToGroupEnd();
                }
                return unit;
            }
            case 11: {
                Composer2 composerImpl = (Composer2) composer;
                if (composerImpl.shouldExecute(changed & 1, (changed & 3) != 2)) {
                    MascotRenderer.MascotFrame(EffectType.CHEER, 96, null, false, null, composerImpl, 54, 28);
                } else {
                    composerImpl.skipToGroupEnd();
                }
                return unit;
            }
            case 12: {
                Composer2 composerImpl = (Composer2) composer;
                if (composerImpl.shouldExecute(changed & 1, (changed & 3) != 2)) {
                    String text = AppContext.getString(R.string.ms_diagnostico_conexion, new Object[0]);
                    ButtonComposables.Button(text, null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composerImpl, 0, 0, 262142);
                } else {
                    composerImpl.skipToGroupEnd();
                }
                return unit;
            }
            case 13: {
                Composer2 composerImpl = (Composer2) composer;
                if (composerImpl.shouldExecute(changed & 1, (changed & 3) != 2)) {
                    ButtonComposables.Button(ResourceStrings.stringResource(composerImpl, R.string.ms_rocky_notas), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composerImpl, 0, 0, 262142);
                } else {
                    composerImpl.skipToGroupEnd();
                }
                return unit;
            }
            case 14: {
                Composer2 composerImpl = (Composer2) composer;
                if (composerImpl.shouldExecute(changed & 1, (changed & 3) != 2)) {
                    ButtonComposables.Button(ResourceStrings.stringResource(composerImpl, R.string.ms_nota_propia_hint), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composerImpl, 0, 0, 262142);
                } else {
                    composerImpl.skipToGroupEnd();
                }
                return unit;
            }
            case 15: {
                Composer2 composerImpl = (Composer2) composer;
                if (composerImpl.shouldExecute(changed & 1, (changed & 3) != 2)) {
                    ButtonComposables.Button(ResourceStrings.stringResource(composerImpl, R.string.kids_first_title), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composerImpl, 0, 0, 262142);
                } else {
                    composerImpl.skipToGroupEnd();
                }
                return unit;
            }
            case 16: {
                Composer2 composerImpl = (Composer2) composer;
                if (composerImpl.shouldExecute(changed & 1, (changed & 3) != 2)) {
                    String text = AppContext.getString(R.string.fam131_quitar_titulo, new Object[0]);
                    ButtonComposables.Button(text, null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composerImpl, 0, 0, 262142);
                } else {
                    composerImpl.skipToGroupEnd();
                }
                return unit;
            }
            case 17: {
                Composer2 composerImpl = (Composer2) composer;
                if (composerImpl.shouldExecute(changed & 1, (changed & 3) != 2)) {
                    ButtonComposables.Button(ResourceStrings.stringResource(composerImpl, R.string.kids_first_text), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composerImpl, 0, 0, 262142);
                } else {
                    composerImpl.skipToGroupEnd();
                }
                return unit;
            }
            case 18: {
                Composer2 composerImpl = (Composer2) composer;
                if (composerImpl.shouldExecute(changed & 1, (changed & 3) != 2)) {
                    String text = AppContext.getString(R.string.fam131_salir, new Object[0]);
                    ButtonComposables.Button(text, null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composerImpl, 0, 0, 262142);
                } else {
                    composerImpl.skipToGroupEnd();
                }
                return unit;
            }
            case 19: {
                Composer2 composerImpl = (Composer2) composer;
                if (composerImpl.shouldExecute(changed & 1, (changed & 3) != 2)) {
                    String text = AppContext.getString(R.string.fam131_aviso_titulo, new Object[0]);
                    ButtonComposables.Button(text, null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composerImpl, 0, 0, 262142);
                } else {
                    composerImpl.skipToGroupEnd();
                }
                return unit;
            }
            case 20: {
                Composer2 composerImpl = (Composer2) composer;
                if (composerImpl.shouldExecute(changed & 1, (changed & 3) != 2)) {
                    String text = AppContext.getString(R.string.rec_recuperar, new Object[0]);
                    ButtonComposables.Button(text, null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composerImpl, 0, 0, 262142);
                } else {
                    composerImpl.skipToGroupEnd();
                }
                return unit;
            }
            case 21: {
                Composer2 composerImpl = (Composer2) composer;
                if (composerImpl.shouldExecute(changed & 1, (changed & 3) != 2)) {
                    ButtonComposables.Button("XXXXX-XXXXX-XXXXX-XXXXX-XXXXX-X", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composerImpl, 6, 0, 262142);
                } else {
                    composerImpl.skipToGroupEnd();
                }
                return unit;
            }
            case 22: {
                Composer2 composerImpl = (Composer2) composer;
                if (composerImpl.shouldExecute(changed & 1, (changed & 3) != 2)) {
                    String text = AppContext.getString(R.string.rec_tu_codigo, new Object[0]);
                    ButtonComposables.Button(text, null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composerImpl, 0, 0, 262142);
                } else {
                    composerImpl.skipToGroupEnd();
                }
                return unit;
            }
            case 23: {
                Composer2 composerImpl = (Composer2) composer;
                if (composerImpl.shouldExecute(changed & 1, (changed & 3) != 2)) {
                    String text = AppContext.getString(R.string.rec_recuperar, new Object[0]);
                    ButtonComposables.Button(text, null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composerImpl, 0, 0, 262142);
                } else {
                    composerImpl.skipToGroupEnd();
                }
                return unit;
            }
            case 24: {
                Composer2 composerImpl = (Composer2) composer;
                if (composerImpl.shouldExecute(changed & 1, (changed & 3) != 2)) {
                    String text = AppContext.getString(R.string.kids131_pasar, new Object[0]);
                    ButtonComposables.Button(text, null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composerImpl, 0, 0, 262142);
                } else {
                    composerImpl.skipToGroupEnd();
                }
                return unit;
            }
            case 25: {
                Composer2 composerImpl = (Composer2) composer;
                if (composerImpl.shouldExecute(changed & 1, (changed & 3) != 2)) {
                    String text = AppContext.getString(R.string.kid_cambiar_su_nombre, new Object[0]);
                    ButtonComposables.Button(text, null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composerImpl, 0, 0, 262142);
                } else {
                    composerImpl.skipToGroupEnd();
                }
                return unit;
            }
            case 26: {
                Composer2 composerImpl = (Composer2) composer;
                if (composerImpl.shouldExecute(changed & 1, (changed & 3) != 2)) {
                    String text = AppContext.getString(R.string.ms_nombre, new Object[0]);
                    ButtonComposables.Button(text, null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composerImpl, 0, 0, 262142);
                } else {
                    composerImpl.skipToGroupEnd();
                }
                return unit;
            }
            case 27: {
                Composer2 composerImpl = (Composer2) composer;
                if (composerImpl.shouldExecute(changed & 1, (changed & 3) != 2)) {
                    String text = AppContext.getString(R.string.kid_enlace_invitacion, new Object[0]);
                    ButtonComposables.Button(text, null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composerImpl, 0, 0, 262142);
                } else {
                    composerImpl.skipToGroupEnd();
                }
                return unit;
            }
            case 28: {
                Composer2 composerImpl = (Composer2) composer;
                if (composerImpl.shouldExecute(changed & 1, (changed & 3) != 2)) {
                    String text = AppContext.getString(R.string.ms_pin_4_8_digitos, new Object[0]);
                    ButtonComposables.Button(text, null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composerImpl, 0, 0, 262142);
                } else {
                    composerImpl.skipToGroupEnd();
                }
                return unit;
            }
            default: {
                Composer2 composerImpl = (Composer2) composer;
                if (composerImpl.shouldExecute(changed & 1, (changed & 3) != 2)) {
                    String text = AppContext.getString(R.string.kid_idioma_su_app, new Object[0]);
                    ButtonComposables.Button(text, null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composerImpl, 0, 0, 262142);
                } else {
                    composerImpl.skipToGroupEnd();
                }
                return unit;
            }
        }
    }
}
