package app.call;

import java.util.Set;

public abstract class CodecSupport {
    public static final Set<String> supportedCodecs = v9.l_2.H0(new String[]{"vp8", "vp9", "h264", "av1"});
}
