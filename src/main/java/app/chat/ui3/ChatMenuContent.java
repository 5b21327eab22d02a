package app.chat.ui3;

import com.lanledor.chat.kids.R;

import app.chat.task.ComposerImpl;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import material.AppTypography;
import material.ChatThemeLocal;
import material.ColorScheme;
import material.TextLabel;
import material.ThemeColorsKey;
import modifier.FillSize;

/** Composable content of the chat menu entries, chosen by index. */
public final class ChatMenuContent implements Function2 {
    public final int index;

    public ChatMenuContent(int i) {
        this.index = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int intValue;
        switch (this.index) {
            case 0:
                ComposerImpl composer = (ComposerImpl) obj;
                intValue = (Integer) obj2;
                if (!composer.shouldExecute(intValue & 1, (intValue & 3) != 2)) {
                    composer.skipToGroupEnd();
                } else {
                    TextLabel.render(ResourceStrings.get(R.string.ms_verificar_seguridad, new Object[0]), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142);
                }
                return Unit.INSTANCE;
            case 1:
                ComposerImpl composer2 = (ComposerImpl) obj;
                intValue = (Integer) obj2;
                if (!composer2.shouldExecute(intValue & 1, (intValue & 3) != 2)) {
                    composer2.skipToGroupEnd();
                } else {
                    TextLabel.render(ResourceStrings.get(R.string.kid_restablecer_titulo, new Object[0]), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer2, 0, 0, 262142);
                }
                return Unit.INSTANCE;
            case 2:
                ComposerImpl composer3 = (ComposerImpl) obj;
                intValue = (Integer) obj2;
                if (!composer3.shouldExecute(intValue & 1, (intValue & 3) != 2)) {
                    composer3.skipToGroupEnd();
                } else {
                    TextLabel.render(ResourceStrings.get(R.string.ms_fondo_este_chat, new Object[0]), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer3, 0, 0, 262142);
                }
                return Unit.INSTANCE;
            case 3:
                ComposerImpl composer4 = (ComposerImpl) obj;
                intValue = (Integer) obj2;
                if (!composer4.shouldExecute(intValue & 1, (intValue & 3) != 2)) {
                    composer4.skipToGroupEnd();
                } else {
                    TextLabel.render(ResourceStrings.get(R.string.ms_miembros, new Object[0]), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer4, 0, 0, 262142);
                }
                return Unit.INSTANCE;
            case 4:
                ComposerImpl composer5 = (ComposerImpl) obj;
                intValue = (Integer) obj2;
                if (!composer5.shouldExecute(intValue & 1, (intValue & 3) != 2)) {
                    composer5.skipToGroupEnd();
                } else {
                    TextLabel.render(ResourceStrings.get(R.string.ms_agregar_personas, new Object[0]), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer5, 0, 0, 262142);
                }
                return Unit.INSTANCE;
            case 5:
                ComposerImpl composer6 = (ComposerImpl) obj;
                intValue = (Integer) obj2;
                if (!composer6.shouldExecute(intValue & 1, (intValue & 3) != 2)) {
                    composer6.skipToGroupEnd();
                } else {
                    TextLabel.render(ResourceStrings.get(R.string.ms_su_cuenta_pasara_ser, new Object[0]), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer6, 0, 0, 262142);
                }
                return Unit.INSTANCE;
            case 6:
                ComposerImpl composer7 = (ComposerImpl) obj;
                intValue = (Integer) obj2;
                if (!composer7.shouldExecute(intValue & 1, (intValue & 3) != 2)) {
                    composer7.skipToGroupEnd();
                } else {
                    TextLabel.render(ResourceStrings.get(R.string.ms_quitar_personas, new Object[0]), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer7, 0, 0, 262142);
                }
                return Unit.INSTANCE;
            case 7:
                ComposerImpl composer8 = (ComposerImpl) obj;
                intValue = (Integer) obj2;
                if (!composer8.shouldExecute(intValue & 1, (intValue & 3) != 2)) {
                    composer8.skipToGroupEnd();
                } else {
                    TextLabel.render(ResourceStrings.get(R.string.ms_salir_grupo, new Object[0]), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer8, 0, 0, 262142);
                }
                return Unit.INSTANCE;
            case 8:
                ComposerImpl composer9 = (ComposerImpl) obj;
                intValue = (Integer) obj2;
                if (!composer9.shouldExecute(intValue & 1, (intValue & 3) != 2)) {
                    composer9.skipToGroupEnd();
                } else {
                    TextLabel.render(ResourceStrings.get(R.string.ms_reportar, new Object[0]), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer9, 0, 0, 262142);
                }
                return Unit.INSTANCE;
            case 9:
                ComposerImpl composer10 = (ComposerImpl) obj;
                intValue = (Integer) obj2;
                if (!composer10.shouldExecute(intValue & 1, (intValue & 3) != 2)) {
                    composer10.skipToGroupEnd();
                } else {
                    TextLabel.render(ResourceStrings.get(R.string.ms_cifrado_extremo_extremo, new Object[0]), androidx.compose.foundation.layout.a_2.l(FillSize.instance, 14, 6), ((ColorScheme) composer10.consume(ThemeColorsKey.instance)).textColor, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, ((AppTypography) composer10.consume(ChatThemeLocal.instance)).snackbarHost, composer10, 48, 0, 131064);
                }
                return Unit.INSTANCE;
            case 10:
                ComposerImpl composer11 = (ComposerImpl) obj;
                intValue = (Integer) obj2;
                if (!composer11.shouldExecute(intValue & 1, (intValue & 3) != 2)) {
                    composer11.skipToGroupEnd();
                } else {
                    TextLabel.render(ResourceStrings.get(R.string.ms_tomar_foto, new Object[0]), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer11, 0, 0, 262142);
                }
                return Unit.INSTANCE;
            case 11:
                ComposerImpl composer12 = (ComposerImpl) obj;
                intValue = (Integer) obj2;
                if (!composer12.shouldExecute(intValue & 1, (intValue & 3) != 2)) {
                    composer12.skipToGroupEnd();
                } else {
                    GlyphIconKt.DrawGlyph(CanvasState.CAMERA, ((ColorScheme) composer12.consume(ThemeColorsKey.instance)).iconColor, 20, 1.5f, null, null, composer12, 3462, 48);
                }
                return Unit.INSTANCE;
            case 12:
                ComposerImpl composer13 = (ComposerImpl) obj;
                intValue = (Integer) obj2;
                if (!composer13.shouldExecute(intValue & 1, (intValue & 3) != 2)) {
                    composer13.skipToGroupEnd();
                } else {
                    TextLabel.render(ResourceStrings.get(R.string.ms_galeria, new Object[0]), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer13, 0, 0, 262142);
                }
                return Unit.INSTANCE;
            case 13:
                ComposerImpl composer14 = (ComposerImpl) obj;
                intValue = (Integer) obj2;
                if (!composer14.shouldExecute(intValue & 1, (intValue & 3) != 2)) {
                    composer14.skipToGroupEnd();
                } else {
                    TextLabel.render(ResourceStrings.get(R.string.ms_foto_calidad_original, new Object[0]), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer14, 0, 0, 262142);
                }
                return Unit.INSTANCE;
            case 14:
                ComposerImpl composer15 = (ComposerImpl) obj;
                intValue = (Integer) obj2;
                if (!composer15.shouldExecute(intValue & 1, (intValue & 3) != 2)) {
                    composer15.skipToGroupEnd();
                } else {
                    TextLabel.render(ResourceStrings.get(R.string.ms_video, new Object[0]), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer15, 0, 0, 262142);
                }
                return Unit.INSTANCE;
            case 15:
                ComposerImpl composer16 = (ComposerImpl) obj;
                intValue = (Integer) obj2;
                if (!composer16.shouldExecute(intValue & 1, (intValue & 3) != 2)) {
                    composer16.skipToGroupEnd();
                } else {
                    TextLabel.render(ResourceStrings.get(R.string.ms_documento, new Object[0]), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer16, 0, 0, 262142);
                }
                return Unit.INSTANCE;
            case 16:
                ComposerImpl composer17 = (ComposerImpl) obj;
                intValue = (Integer) obj2;
                if (!composer17.shouldExecute(intValue & 1, (intValue & 3) != 2)) {
                    composer17.skipToGroupEnd();
                } else {
                    TextLabel.render(ResourceStrings.get(R.string.ms_borrar_datos, new Object[0]), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer17, 0, 0, 262142);
                }
                return Unit.INSTANCE;
            case 17:
                ComposerImpl composer18 = (ComposerImpl) obj;
                intValue = (Integer) obj2;
                if (!composer18.shouldExecute(intValue & 1, (intValue & 3) != 2)) {
                    composer18.skipToGroupEnd();
                } else {
                    TextLabel.render(ResourceStrings.get(R.string.ms_mensaje_cifrado, new Object[0]), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer18, 0, 0, 262142);
                }
                return Unit.INSTANCE;
            case 18:
                ComposerImpl composer19 = (ComposerImpl) obj;
                intValue = (Integer) obj2;
                if (!composer19.shouldExecute(intValue & 1, (intValue & 3) != 2)) {
                    composer19.skipToGroupEnd();
                } else {
                    TextLabel.render(ResourceStrings.get(R.string.ms_quitar_personas, new Object[0]), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer19, 0, 0, 262142);
                }
                return Unit.INSTANCE;
            case 19:
                ComposerImpl composer20 = (ComposerImpl) obj;
                intValue = (Integer) obj2;
                if (!composer20.shouldExecute(intValue & 1, (intValue & 3) != 2)) {
                    composer20.skipToGroupEnd();
                } else {
                    TextLabel.render(ResourceStrings.get(R.string.ms_codigo_telefono_nino, new Object[0]), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer20, 0, 0, 262142);
                }
                return Unit.INSTANCE;
            case 20:
                ComposerImpl composer21 = (ComposerImpl) obj;
                intValue = (Integer) obj2;
                if (!composer21.shouldExecute(intValue & 1, (intValue & 3) != 2)) {
                    composer21.skipToGroupEnd();
                } else {
                    TextLabel.render(ResourceStrings.get(R.string.ms_dejara_recibir_mensajes_nuevos, new Object[0]), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer21, 0, 0, 262142);
                }
                return Unit.INSTANCE;
            case 21:
                ComposerImpl composer22 = (ComposerImpl) obj;
                intValue = (Integer) obj2;
                if (!composer22.shouldExecute(intValue & 1, (intValue & 3) != 2)) {
                    composer22.skipToGroupEnd();
                } else {
                    TextLabel.render(ResourceStrings.get(R.string.ms_pin_madre_padre, new Object[0]), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer22, 0, 0, 262142);
                }
                return Unit.INSTANCE;
            case 22:
                ComposerImpl composer23 = (ComposerImpl) obj;
                intValue = (Integer) obj2;
                if (!composer23.shouldExecute(intValue & 1, (intValue & 3) != 2)) {
                    composer23.skipToGroupEnd();
                } else {
                    TextLabel.render(ResourceStrings.get(R.string.ms_salir_grupo_2, new Object[0]), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer23, 0, 0, 262142);
                }
                return Unit.INSTANCE;
            case 23:
                ComposerImpl composer24 = (ComposerImpl) obj;
                intValue = (Integer) obj2;
                if (!composer24.shouldExecute(intValue & 1, (intValue & 3) != 2)) {
                    composer24.skipToGroupEnd();
                } else {
                    TextLabel.render(ResourceStrings.get(R.string.ms_borraran_mensajes_este_grupo, new Object[0]), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer24, 0, 0, 262142);
                }
                return Unit.INSTANCE;
            case 24:
                ComposerImpl composer25 = (ComposerImpl) obj;
                intValue = (Integer) obj2;
                if (!composer25.shouldExecute(intValue & 1, (intValue & 3) != 2)) {
                    composer25.skipToGroupEnd();
                } else {
                    TextLabel.render(ResourceStrings.get(R.string.ms_eliminar_este_mensaje, new Object[0]), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer25, 0, 0, 262142);
                }
                return Unit.INSTANCE;
            case 25:
                ComposerImpl composer26 = (ComposerImpl) obj;
                intValue = (Integer) obj2;
                if (!composer26.shouldExecute(intValue & 1, (intValue & 3) != 2)) {
                    composer26.skipToGroupEnd();
                } else {
                    TextLabel.render(ResourceStrings.get(R.string.ms_elimina_solo_este_telefono, new Object[0]), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer26, 0, 0, 262142);
                }
                return Unit.INSTANCE;
            case 26:
                ComposerImpl composer27 = (ComposerImpl) obj;
                intValue = (Integer) obj2;
                if (!composer27.shouldExecute(intValue & 1, (intValue & 3) != 2)) {
                    composer27.skipToGroupEnd();
                } else {
                    TextLabel.render(ResourceStrings.get(R.string.ms_reenviar_2, new Object[0]), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer27, 0, 0, 262142);
                }
                return Unit.INSTANCE;
            case 27:
                ComposerImpl composer28 = (ComposerImpl) obj;
                intValue = (Integer) obj2;
                if (!composer28.shouldExecute(intValue & 1, (intValue & 3) != 2)) {
                    composer28.skipToGroupEnd();
                } else {
                    TextLabel.render(ResourceStrings.get(R.string.ms_compartir_2, new Object[0]), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer28, 0, 0, 262142);
                }
                return Unit.INSTANCE;
            case 28:
                ComposerImpl composer29 = (ComposerImpl) obj;
                intValue = (Integer) obj2;
                if (!composer29.shouldExecute(intValue & 1, (intValue & 3) != 2)) {
                    composer29.skipToGroupEnd();
                } else {
                    TextLabel.render(ResourceStrings.get(R.string.ms_guardar, new Object[0]), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer29, 0, 0, 262142);
                }
                return Unit.INSTANCE;
            default:
                ComposerImpl composer30 = (ComposerImpl) obj;
                intValue = (Integer) obj2;
                if (!composer30.shouldExecute(intValue & 1, (intValue & 3) != 2)) {
                    composer30.skipToGroupEnd();
                } else {
                    TextLabel.render(ResourceStrings.get(R.string.ms_copiar, new Object[0]), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer30, 0, 0, 262142);
                }
                return Unit.INSTANCE;
        }
    }
}
