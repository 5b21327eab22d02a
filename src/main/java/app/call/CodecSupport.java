/*
 * Fixed, read-only set of four lowercase video codec names.
 */
package app.call;

import java.util.Set;

public abstract class CodecSupport {
    public static final Set<String> supportedCodecs = kotlin.collections.SetsKt.setOf(new String[]{"vp8", "vp9", "h264", "av1"});
}
