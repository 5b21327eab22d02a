package app.call;

import java.util.List;

import b0.ListBuilder;
import org.webrtc.Loggable;
import org.webrtc.Logging;

public final class LogForwarder implements Loggable {
    public final ProcessChatDelta sink;
    public int messageCount;
    public String lastMessage = "";

    public static final List ignoredTags;

    static {
        ignoredTags = ListBuilder.listOf(new String[]{"Egl", "GlUtil", "GlShader", "YuvConverter", "SurfaceTexture", "TextureBuffer", "VideoFrameDrawer"});
    }

    public LogForwarder(ProcessChatDelta sink) {
        this.sink = sink;
    }

    @Override // Loggable
    public final synchronized void onLogMessage(String message, Logging.Severity severity, String tag) {
        String fragment = LogFormatter.format(message, severity, tag);
        if (fragment == null) {
            return;
        }
        String previousFragment = this.lastMessage;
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
