/*
 * Turns a byte payload into a two-argument composable callback. When it is invoked with a
 * composer, it hands the bytes to one of ChatMemberLoader's viewers, and the kind fixed at
 * construction picks which one.
 */
package app.chat.ui3;

public final class AudioPayloadAction implements kotlin.jvm.functions.Function2 {
    public final int $r8$classId;
    public final byte[] $payload;

    /**
     * The constructor keeps only the bytes and the kind; the encoding argument is not stored.
     */
    public AudioPayloadAction(byte[] audioBytes, int encoding, int id) {
        this.$r8$classId = id;
        this.$payload = audioBytes;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Kind 0 opens the audio player. Kind 1 and every other kind open the image viewer.
        switch (this.$r8$classId) {
            case 0: {
                androidx.compose.runtime.Composer $composer = (androidx.compose.runtime.Composer) obj;
                ((Number) obj2).intValue();
                int $default = b2.b_2.D(1);
                ChatMemberLoader.ShowAudioPlayer(this.$payload, $composer, $default);
                return u9.q_2.a;
            }
            case 1: {
                androidx.compose.runtime.Composer $composer = (androidx.compose.runtime.Composer) obj;
                ((Number) obj2).intValue();
                int $default = b2.b_2.D(1);
                ChatMemberLoader.ShowImageViewer(this.$payload, $composer, $default);
                return u9.q_2.a;
            }
            default: {
                androidx.compose.runtime.Composer $composer = (androidx.compose.runtime.Composer) obj;
                ((Number) obj2).intValue();
                int $default = b2.b_2.D(1);
                ChatMemberLoader.ShowImageViewer(this.$payload, $composer, $default);
                return u9.q_2.a;
            }
        }
    }
}
