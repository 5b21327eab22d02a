/*
 * Turns one WebRTC log message into a short text to forward, or returns null to drop it.
 */
package app.call;

import java.util.Iterator;
import java.util.List;

import org.webrtc.Logging;
import kotlin.text.StringsKt;

public abstract class LogFormatter {
    public static String format(String message, Logging.Severity severity, String tag) {
        // Null and whitespace-only messages are dropped before any other check.
        if (message == null || StringsKt.isBlank(message)) {
            return null;
        }
        if (tag == null) {
            tag = "";
        }
        boolean alert = severity == Logging.Severity.LS_WARNING || severity == Logging.Severity.LS_ERROR;
        List list = LogForwarder.ignoredTags;
        boolean noisy = false;
        if (!list.isEmpty()) {
            Iterator iterator = list.iterator();
            while (true) {
                if (!iterator.hasNext()) {
                    break;
                } else if (StringsKt.contains(tag, (String) iterator.next(), false)) {
                    noisy = true;
                    break;
                }
            }
        }
        // Only warnings, errors and messages whose tag matches the list are passed on
        if (!alert && !noisy) {
            return null;
        }
        // A null severity maps to -1 and ends up at level I.
        int ordinal = severity == null ? -1 : LoggingSeverityOrdinals.$SwitchMap$org$webrtc$Logging$Severity[severity.ordinal()];
        String level = ordinal == 1 ? "E" : ordinal == 2 ? "W" : "I";
        // Newlines become spaces, the message is trimmed, and the whole line, prefix included, is
        // cut to 160 characters.
        return StringsKt.take("webrtc " + level + " " + tag + ": " + StringsKt.trim((CharSequence) message.replace('\n', ' ')), 160);
    }
}
