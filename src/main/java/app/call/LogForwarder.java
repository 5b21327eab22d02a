/*
 * WebRTC logging sink that formats each message and passes at most 40 texts in total to a
 * callback. A text is skipped when it repeats the last one forwarded.
 */
package app.call;

import java.util.List;

import java.util.Arrays;
import org.webrtc.Loggable;
import org.webrtc.Logging;
import kotlin.jvm.functions.Function1;

public final class LogForwarder implements Loggable {
    public final Function1 sink;
    /**
     * Counts forwarded texts. Once it reaches 40, every later message is dropped for the lifetime
     * of this object.
     */
    public int messageCount;
    public String lastMessage = "";

    public static final List ignoredTags;

    static {
        ignoredTags = Arrays.asList(new String[]{"Egl", "GlUtil", "GlShader", "YuvConverter", "SurfaceTexture", "TextureBuffer", "VideoFrameDrawer"});
    }

    public LogForwarder(Function1 sink) {
        this.sink = sink;
    }

    @Override // Loggable
    public final synchronized void onLogMessage(String message, Logging.Severity severity, String tag) {
        String fragment = LogFormatter.format(message, severity, tag);
        if (fragment == null) {
            return;
        }
        String previousFragment = this.lastMessage;
        // Only back-to-back duplicates are suppressed; an earlier text can pass again after a
        // different one has been forwarded.
        if (!fragment.equals(previousFragment)) {
            int messages = this.messageCount;
            if (messages < 40) {
                this.lastMessage = fragment;
                this.messageCount = messages + 1;
                this.sink.invoke(fragment);
            }
        }
    }
}
