package app.call;

import java.util.Iterator;
import java.util.List;

import org.webrtc.Logging;
import q.Concat;
import qa.HostMatch;
import qa.StringUtils;

public abstract class LogFormatter {
    public static String format(String message, Logging.Severity severity, String tag) {
        if (message == null || StringUtils.isBlank(message)) {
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
                } else if (StringUtils.contains(tag, (String) iterator.next(), false)) {
                    noisy = true;
                    break;
                }
            }
        }
        // Only warnings, errors and messages whose tag matches the list are passed on
        if (!alert && !noisy) {
            return null;
        }
        int ordinal = severity == null ? -1 : LoggingSeverityOrdinals.$SwitchMap$org$webrtc$Logging$Severity[severity.ordinal()];
        String level = ordinal == 1 ? "E" : ordinal == 2 ? "W" : "I";
        return StringUtils.truncate(160, Concat.concat("webrtc ", level, " ", tag, ": ").append(StringUtils.trim(HostMatch.replaceChars(message, '\n', ' ')).toString()).toString());
    }
}
