/*
 * Mutable, unchecked holder for a primary and a secondary CameraState.
 */
package callback.dispatch;

import cameraimpl.CameraState;

public final class CameraStatePair {
    public CameraState primary;
    public CameraState secondary;
}
