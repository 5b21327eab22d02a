package app.chat.ui3;

import android.content.Context;
import com.lanledor.chat.kids.R;
import java.util.Arrays;
import java.util.Map;

public abstract class ReasonLocalizer {
    public static final Object reasonMessages = v9.w_2.U(new u9.Pair[]{new u9.Pair("Llamada terminada.", Integer.valueOf(R.string.reason_call_ended)), new u9.Pair("Falló la llamada.", Integer.valueOf(R.string.reason_call_failed)), new u9.Pair("Llamada rechazada.", Integer.valueOf(R.string.reason_call_declined)), new u9.Pair("Sin respuesta.", Integer.valueOf(R.string.reason_no_answer)), new u9.Pair("Llamada perdida.", Integer.valueOf(R.string.reason_missed)), new u9.Pair("No se pudo establecer la llamada a tiempo.", Integer.valueOf(R.string.reason_setup_timeout)), new u9.Pair("La otra persona terminó la llamada.", Integer.valueOf(R.string.reason_peer_hung_up)), new u9.Pair("La otra persona está en otra llamada.", Integer.valueOf(R.string.reason_peer_busy)), new u9.Pair("Llamada cruzada.", Integer.valueOf(R.string.reason_glare)), new u9.Pair("Salió de la conferencia.", Integer.valueOf(R.string.reason_peer_left_room)), new u9.Pair("Invitación rechazada.", Integer.valueOf(R.string.reason_invite_declined)), new u9.Pair("Saliste de la conferencia.", Integer.valueOf(R.string.reason_you_left_room)), new u9.Pair("Conferencia perdida.", Integer.valueOf(R.string.reason_room_missed)), new u9.Pair("La conferencia terminó.", Integer.valueOf(R.string.reason_room_ended)), new u9.Pair("No se pudo usar ninguna cámara de este teléfono.", Integer.valueOf(R.string.reason_no_camera)), new u9.Pair("La cámara dejó de enviar imagen.", Integer.valueOf(R.string.reason_camera_stopped))});

    public static String localize(String message) {
        if (message == null) {
            return null;
        }
        Integer resId = (Integer) ((Map) reasonMessages).get(message);
        if (resId != null) {
            int resId2 = resId.intValue();
            Object[] args = new Object[0];
            Context context = AppText.context;
            return AppText.text(resId2, Arrays.copyOf(args, 0));
        } else if (qa.q_2.m0(message, "Falló la conexión de la llamada.")) {
            Object[] args = new Object[0];
            Context context = AppText.context;
            return AppText.text(R.string.reason_media_failed, Arrays.copyOf(args, 0)).concat(qa.j_2.G0(message, "Falló la conexión de la llamada."));
        } else {
            return message;
        }
    }
}
