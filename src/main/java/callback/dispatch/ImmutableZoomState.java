/*
 * Immutable value object holding a zoom ratio, its allowed minimum and maximum, and a linear zoom
 * value, with field-by-field equality. The constructor stores the four floats without checking
 * their ranges or order, so callers must supply consistent values.
 */
package callback.dispatch;

public final class ImmutableZoomState {
    public final float zoomRatio;
    public final float maxZoomRatio;
    public final float minZoomRatio;
    public final float linearZoom;

    public ImmutableZoomState(float zoomRatio, float maxZoomRatio, float minZoomRatio, float linearZoom) {
        this.zoomRatio = zoomRatio;
        this.maxZoomRatio = maxZoomRatio;
        this.minZoomRatio = minZoomRatio;
        this.linearZoom = linearZoom;
    }

    @Override // java.lang.Object
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof ImmutableZoomState)) {
            return false;
        }
        ImmutableZoomState other = (ImmutableZoomState) obj;
        // Comparing bit patterns rather than using == makes NaN equal to NaN and keeps 0.0f apart
        // from -0.0f, matching hashCode below, so equal objects always hash alike.
        return Float.floatToIntBits(this.zoomRatio) == Float.floatToIntBits(other.zoomRatio) && Float.floatToIntBits(this.maxZoomRatio) == Float.floatToIntBits(other.maxZoomRatio) && Float.floatToIntBits(this.minZoomRatio) == Float.floatToIntBits(other.minZoomRatio) && Float.floatToIntBits(this.linearZoom) == Float.floatToIntBits(other.linearZoom);
    }

    @Override // java.lang.Object
    public int hashCode() {
        // Each field's bit pattern is folded in with XOR and then multiplied by 1000003, so the
        // same four values in a different order usually give a different hash.
        return ((((((Float.floatToIntBits(this.zoomRatio) ^ 1000003) * 1000003) ^ Float.floatToIntBits(this.maxZoomRatio)) * 1000003) ^ Float.floatToIntBits(this.minZoomRatio)) * 1000003) ^ Float.floatToIntBits(this.linearZoom);
    }

    @Override // java.lang.Object
    public String toString() {
        return "ImmutableZoomState{zoomRatio=" + this.zoomRatio + ", maxZoomRatio=" + this.maxZoomRatio + ", minZoomRatio=" + this.minZoomRatio + ", linearZoom=" + this.linearZoom + "}";
    }
}
