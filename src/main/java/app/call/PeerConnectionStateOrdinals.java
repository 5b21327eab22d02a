/*
 * Maps peer connection state ordinals to switch keys: connected becomes 1, failed becomes 2, and
 * every other state stays 0.
 */
package app.call;

import org.webrtc.PeerConnection;

public abstract class PeerConnectionStateOrdinals {
    public static final int[] $SwitchMap$org$webrtc$PeerConnection$PeerConnectionState;

    static {
        int[] ordinals = new int[PeerConnection.PeerConnectionState.values().length];
        // NoSuchFieldError is swallowed, so a library that lacks this constant still builds the
        // table.
        try {
            ordinals[PeerConnection.PeerConnectionState.CONNECTED.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[PeerConnection.PeerConnectionState.FAILED.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$org$webrtc$PeerConnection$PeerConnectionState = ordinals;
    }
}
