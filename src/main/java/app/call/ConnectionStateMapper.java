/*
 * Precomputed lookup from WebRTC peer connection state ordinals to small case numbers: CONNECTED
 * maps to 1, FAILED to 2, and every other state to 0.
 */
package app.call;

import org.webrtc.PeerConnection;

public abstract class ConnectionStateMapper {
    public static final int[] $SwitchMap$org$webrtc$PeerConnection$PeerConnectionState;

    static {
        int[] map = new int[PeerConnection.PeerConnectionState.values().length];
        // Each store is guarded, so a state missing from the library at runtime leaves its slot at
        // 0 instead of failing class initialization.
        try {
            map[PeerConnection.PeerConnectionState.CONNECTED.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            map[PeerConnection.PeerConnectionState.FAILED.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        $SwitchMap$org$webrtc$PeerConnection$PeerConnectionState = map;
    }
}
