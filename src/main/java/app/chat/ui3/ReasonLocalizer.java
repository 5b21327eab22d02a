/*
 * Maps known Spanish call-ending messages to localized strings. Exact matches come from a fixed
 * message-to-resource table. One message family is matched by prefix and keeps its suffix, and any
 * other text passes through unchanged.
 */
package app.chat.ui3;

import android.content.Context;
import com.lanledor.chat.kids.R;
import java.util.Arrays;
import java.util.Map;

public abstract class ReasonLocalizer {
    /**
     * Keys must match exactly, including case and the final full stop. For example, "Sin
     * respuesta" without the stop is not found and comes back untranslated.
     */
    public static final Object reasonMessages = kotlin.collections.MapsKt.mapOf(new kotlin.Pair[]{new kotlin.Pair("Llamada terminada.", Integer.valueOf(R.string.reason_call_ended)), new kotlin.Pair("Falló la llamada.", Integer.valueOf(R.string.reason_call_failed)), new kotlin.Pair("Llamada rechazada.", Integer.valueOf(R.string.reason_call_declined)), new kotlin.Pair("Sin respuesta.", Integer.valueOf(R.string.reason_no_answer)), new kotlin.Pair("Llamada perdida.", Integer.valueOf(R.string.reason_missed)), new kotlin.Pair("No se pudo establecer la llamada a tiempo.", Integer.valueOf(R.string.reason_setup_timeout)), new kotlin.Pair("La otra persona terminó la llamada.", Integer.valueOf(R.string.reason_peer_hung_up)), new kotlin.Pair("La otra persona está en otra llamada.", Integer.valueOf(R.string.reason_peer_busy)), new kotlin.Pair("Llamada cruzada.", Integer.valueOf(R.string.reason_glare)), new kotlin.Pair("Salió de la conferencia.", Integer.valueOf(R.string.reason_peer_left_room)), new kotlin.Pair("Invitación rechazada.", Integer.valueOf(R.string.reason_invite_declined)), new kotlin.Pair("Saliste de la conferencia.", Integer.valueOf(R.string.reason_you_left_room)), new kotlin.Pair("Conferencia perdida.", Integer.valueOf(R.string.reason_room_missed)), new kotlin.Pair("La conferencia terminó.", Integer.valueOf(R.string.reason_room_ended)), new kotlin.Pair("No se pudo usar ninguna cámara de este teléfono.", Integer.valueOf(R.string.reason_no_camera)), new kotlin.Pair("La cámara dejó de enviar imagen.", Integer.valueOf(R.string.reason_camera_stopped))});

    public static String localize(String message) {
        // A null message stays null, so callers can pass an absent reason straight through.
        if (message == null) {
            return null;
        }
        Integer resId = (Integer) ((Map) reasonMessages).get(message);
        if (resId != null) {
            int resId2 = resId.intValue();
            // The empty argument array means the resource text is used without format arguments.
            Object[] args = new Object[0];
            Context context = AppText.appContext;
            return AppText.text(resId2, Arrays.copyOf(args, 0));
        } else if (kotlin.text.StringsKt.startsWith(message, "Falló la conexión de la llamada.", false)) {
            Object[] args = new Object[0];
            Context context = AppText.appContext;
            return AppText.text(R.string.reason_media_failed, Arrays.copyOf(args, 0)).concat(kotlin.text.StringsKt.removePrefix(message, "Falló la conexión de la llamada."));
        } else {
            // Unknown messages are shown as received, not dropped.
            return message;
        }
    }
}
