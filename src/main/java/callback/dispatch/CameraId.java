/*
 * Immutable key pairing a camera id string with its ConfigId. The constructor rejects a null for
 * either field, so equals, hashCode and toString can use both fields without null checks, and two
 * instances match only when both parts are equal.
 */
package callback.dispatch;

import cameraimpl.ConfigId;

public final class CameraId {
    public final String cameraIdString;
    public final ConfigId cameraConfigId;

    public CameraId(String cameraIdString, ConfigId cameraConfigId) {
        if (cameraIdString == null) {
            throw new NullPointerException("Null cameraIdString");
        }
        this.cameraIdString = cameraIdString;
        if (cameraConfigId == null) {
            throw new NullPointerException("Null cameraConfigId");
        }
        this.cameraConfigId = cameraConfigId;
    }

    @Override // java.lang.Object
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof CameraId)) {
            return false;
        }
        CameraId other = (CameraId) obj;
        // Both parts must match, so the same id string under a different config gives a distinct
        // key.
        return this.cameraIdString.equals(other.cameraIdString) && this.cameraConfigId.equals(other.cameraConfigId);
    }

    @Override // java.lang.Object
    public int hashCode() {
        // Mixes the string hash with the config hash through the multiplier 1000003, so the two
        // fields do not simply cancel each other.
        return ((this.cameraIdString.hashCode() ^ 1000003) * 1000003) ^ this.cameraConfigId.hashCode();
    }

    @Override // java.lang.Object
    public String toString() {
        return "CameraId{cameraIdString=" + this.cameraIdString + ", cameraConfigId=" + this.cameraConfigId + "}";
    }
}
